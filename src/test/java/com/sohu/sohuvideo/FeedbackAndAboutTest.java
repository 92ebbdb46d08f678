/*
 * Drives the feedback screen and the About screen. send opens the feedback screen, fills the
 * address and content fields and clicks commit. A valid entry finishes the screen, shows the
 * success toast and reaches the server's "feedback" array, which received reads. Empty content or
 * a bad address shows its own toast and keeps the screen open. The About test compares the
 * platform line with the package's versionName.
 */
package com.sohu.sohuvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sohu.app.appHelper.AppVersionHelper;
import com.sohu.tvpay1602.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import stub.TestServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndAboutTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	/**
	 * Copies the array while holding the server data's lock, so the test reads a snapshot while a
	 * server thread may still append; a missing key reads as an empty array of size 0.
	 */
	private JsonArray received() {
		synchronized (server.data()) {
			return server.data().has("feedback") ? server.data().getAsJsonArray("feedback").deepCopy() : new JsonArray();
		}
	}

	private FeedbackActivity send(String address, String content) {
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		((EditText) activity.findViewById(R.id.feedback_address_editText)).setText(address);
		((EditText) activity.findViewById(R.id.feedback_content_editText)).setText(content);
		activity.findViewById(R.id.feedback_commit_button).performClick();
		return activity;
	}

	/** A mobile number goes as mobile, an email address as email; the content gets the postfix. */
	@Test
	public void feedbackWithContentReachesTheServerWithItsAddressAndContent() throws Exception {
		// Each case holds the address, the field that must carry it, and the field that must stay
		// empty: a mobile number fills "mobile" and leaves "email" blank, and an email address
		// does the reverse.
		String[][] cases = { { "13812345678", "mobile", "email" }, { "viewer@mail.example", "email", "mobile" } };
		for (String[] c : cases) {
			// The count taken before sending is the index of the new entry; with two earlier
			// entries, the new one is read at index 2.
			int before = received().size();
			FeedbackActivity activity = send(c[0], "  The picture stops  ");
			assertTrue(activity.isFinishing());
			assertEquals(activity.getString(R.string.feedback_commit_success), ShadowToast.getTextOfLatestToast());
			assertTrue(TestServer.await(() -> received().size() > before));
			JsonObject sent = received().get(before).getAsJsonObject();
			assertEquals(c[0], sent.get(c[1]).getAsString());
			assertEquals("", sent.get(c[2]).getAsString());
			// The spaces around the content are trimmed before the feedback_postfix string is
			// appended.
			assertEquals("The picture stops" + activity.getString(R.string.feedback_postfix), sent.get("content").getAsString());
			assertEquals(AppVersionHelper.getAppVersion(activity), sent.get("ver").getAsString());
		}
	}

	@Test
	public void emptyContentOrAWrongAddressGivesItsMessageAndStays() {
		// Content of spaces only counts as empty, so the content message is shown and the screen
		// stays.
		FeedbackActivity activity = send("", "   ");
		assertEquals(activity.getString(R.string.feedback_commit_content), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// With content present, a string that is neither a phone number nor an email address gives
		// the wrong-address message.
		activity = send("not an address", "The picture stops");
		assertEquals(activity.getString(R.string.feedback_commit_check_wrong_content), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aboutShowsTheAppsVersion() throws Exception {
		CopyrightActivity activity = Robolectric.setupActivity(CopyrightActivity.class);
		String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		TextView text = (TextView) activity.findViewById(R.id.copyright_textView2);
		assertEquals(activity.getString(R.string.copyright_platform, version), text.getText().toString());
	}
}
