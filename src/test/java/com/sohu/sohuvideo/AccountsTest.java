/*
 * Checks the account flows through their screens against the stub server: login with a missing, a
 * wrong and a right password; registration started from the login screen, using the captcha the
 * server issued; third-party login through a WebView callback; and the personal info and VIP
 * screens followed by log out. Being logged in is judged two ways: whether the database has a
 * current login user, and whether either login flag is set in preferences. setUp deletes every
 * current user first, so each test starts logged out.
 */
package com.sohu.sohuvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.tvpay1602.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import stub.TestServer;

/** Log in, register, third-party login, personal info and log out, through the screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	private StubServer server;
	/**
	 * Keeps the intent that the login screen used to start registration, so the result can later
	 * be delivered back under that same intent.
	 */
	private Intent registIntent;

	/** The database outlives a test: users that earlier tests logged in are removed. */
	@Before
	public void setUp() throws Exception {
		TestServer.clearCaches();
		server = TestServer.start();
		// Deletes one current user per pass and queries again until none is left, waiting for each
		// delete to report before the next query.
		for (SohuUser user; (user = currentUser()) != null;) {
			final AtomicReference<Boolean> done = new AtomicReference<Boolean>();
			SohuUserAccess.delete(user, ok -> done.set(ok));
			assertTrue(TestServer.await(() -> done.get() != null));
		}
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The current login user in the database, or null. */
	private static SohuUser currentUser() throws InterruptedException {
		// The array wrapper tells "no answer yet" (null reference) apart from an answer whose user
		// is null.
		final AtomicReference<Object[]> answer = new AtomicReference<Object[]>();
		SohuUserAccess.queryCurrentLoginUser(new DBQueryObjectListener() {
			@Override
			public void onResult(Object user, boolean ok) {
				answer.set(new Object[] { user });
			}
		});
		assertTrue(TestServer.await(() -> answer.get() != null));
		return (SohuUser) answer.get()[0];
	}

	private static boolean loggedIn() {
		// Either flag counts as logged in, so a log out must clear both.
		return ConfigurationSharedPreferences.getIsLogin(RuntimeEnvironment.getApplication())
				|| ConfigurationSharedPreferences.getIsAutoLogin(RuntimeEnvironment.getApplication());
	}

	private static LoginActivity login(String name, String password) {
		// A blank intent is enough to start the login screen here.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		((EditText) login.findViewById(R.login_activity.edittext_user_name)).setText(name);
		((EditText) login.findViewById(R.login_activity.edittext_password)).setText(password);
		login.findViewById(R.login_activity.button_login).performClick();
		return login;
	}

	@Test
	public void rightPasswordLogsInAndWrongOrMissingFieldsDoNot() throws Exception {
		// An empty name is rejected locally with a toast and nothing is sent, so no waiting is
		// needed.
		LoginActivity login = login("", "x");
		assertEquals(text(R.string.input_name_info), ShadowToast.getTextOfLatestToast());

		login = login("viewer@tv.example", "wrong");
		// A wrong password is only known from the server's reply, so the alert dialog is polled
		// for.
		assertTrue(TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals(text(R.string.wrong_name_or_password),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertNull(currentUser());
		assertFalse(loggedIn());

		// These credentials match a user in the stub server's data.
		LoginActivity ok = login("viewer@tv.example", "secret1");
		assertTrue(TestServer.await(ok::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
		SohuUser user = currentUser();
		assertEquals("viewer@tv.example", user.getPassport());
		assertEquals("观众甲", user.getNickName());
		assertEquals(SohuUser.SOHU_PROVIDER, user.getProvider());
		assertTrue(loggedIn());
	}

	/** Fills the register form of a RegistActivity started as LoginActivity starts it, with the captcha it was shown. */
	private RegistActivity register(LoginActivity login, String name) throws Exception {
		login.findViewById(R.login_activity.button_regist).performClick();
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(LoginActivity.REGIST_CODE, started.requestCode);
		registIntent = started.intent;
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, started.intent).setup().get();
		// The server stores each captcha under the device UID, and a null UID is looked up as the
		// empty key; the test waits until the new screen has asked for one.
		String mUid = DeviceConstants.getInstance(regist.getApplicationContext()).mUID;
		String uid = mUid == null ? "" : mUid;
		assertTrue(TestServer.await(() -> codes() != null && codes().has(uid)));
		String code = codes().get(uid).getAsString();
		((EditText) regist.findViewById(R.regist_activity.edittext_email)).setText(name);
		((EditText) regist.findViewById(R.regist_activity.edittext_password)).setText("passw0rd");
		((EditText) regist.findViewById(R.regist_activity.edittext_confirm_password)).setText("passw0rd");
		((EditText) regist.findViewById(R.regist_activity.edittext_checkcode)).setText(code);
		regist.findViewById(R.regist_activity.button_regist).performClick();
		return regist;
	}

	private JsonObject codes() {
		// Reads under the server's lock, because the stub adds captchas from its request threads.
		synchronized (server.data()) {
			return server.data().getAsJsonObject("checkCodes");
		}
	}

	@Test
	public void newNameRegistersAndLogsInTakenNameIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		// a name of at-signs alone has no user part: the length message, nothing sent
		RegistActivity atSigns = register(login, "@@");
		assertEquals(text(R.string.email_null_forbid), ShadowToast.getTextOfLatestToast());
		assertFalse(atSigns.isFinishing());
		RegistActivity taken = register(login, "viewer@tv.example");
		// The refusal arrives only after the server answers, so the latest toast is polled until
		// it matches.
		assertTrue(TestServer.await(() -> text(R.string.regist_failed_user_name_existing).equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(taken.isFinishing());

		// the agreement link shows the agreement page
		taken.findViewById(R.regist_activity.user_regist_protocol).performClick();
		Intent agreement = shadowOf(taken).getNextStartedActivity();
		// The agreement screen is built from the intent the link started, so the URL it loads
		// comes from that intent.
		RegistAgreementActivity page = Robolectric.buildActivity(RegistAgreementActivity.class, agreement).setup().get();
		assertEquals("http://tv.video.example/upload/clientapp/agreement.htm",
				shadowOf((WebView) page.findViewById(R.id.regist_agreement_webView)).getLastLoadedUrl());

		// The suffix is nanoTime modulo 100000, at most five digits (for example, a time ending in
		// 1234567 gives 34567), so that repeated runs are unlikely to reuse a name already
		// registered.
		String name = "newviewer" + (System.nanoTime() % 100000) + "@tv.example";
		RegistActivity regist = register(login, name);
		assertTrue(TestServer.await(regist::isFinishing));
		// Registration ends with result code 2, which is then handed to the login screen as its
		// own activity result.
		assertEquals(2, shadowOf(regist).getResultCode());
		// The login screen must turn the registration result into its own finish with RESULT_OK,
		// and the new name must become the current user.
		shadowOf(login).receiveResult(registIntent, 2, shadowOf(regist).getResultIntent());
		assertTrue(TestServer.await(login::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(name, currentUser().getPassport());
	}

	@Test
	public void thirdPartyCallbackLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		assertTrue(TestServer.await(() -> login.findViewById(R.id.thirdAccountLogin).getVisibility() == View.VISIBLE));
		GridView grid = (GridView) login.findViewById(R.id.third_apps_login_view);
		// The grid lists three providers, and the first is clicked.
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		// The third-party screen is started with request code 3.
		assertEquals(3, started.requestCode);

		ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, started.intent).setup().get();
		WebView web = (WebView) third.findViewById(R.id.third_login_webView);
		String page = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://passport.tv.example/thirdapp/login.html?provider=weibo", page);
		// the provider's form, sent with an account name, leads to the callback address
		String done = get("http://passport.tv.example/thirdapp/authorize?provider=weibo&action=login&name=lily");
		// The first href in that page is the callback address.
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(done);
		assertTrue(m.find());
		// Passing the callback to the WebView's client stands in for the page navigating there,
		// which is what makes the screen log in.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1));
		assertTrue(TestServer.await(third::isFinishing));
		// The third-party screen finishes with result code 4, and the user it stored is named
		// after the provider account.
		assertEquals(4, shadowOf(third).getResultCode());
		assertEquals("lily@weibo.video.example", currentUser().getPassport());
		assertEquals("lily", currentUser().getNickName());
		assertTrue(loggedIn());

		// Handing code 4 back to the login screen must make it finish with RESULT_OK.
		shadowOf(login).receiveResult(started.intent, 4, null);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void personalInfoAndVipShowTheUserAndLogOutLeavesNobody() throws Exception {
		LoginActivity login = login("viewer@tv.example", "secret1");
		assertTrue(TestServer.await(login::isFinishing));

		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, new Intent()).setup().get();
		TextView nick = (TextView) info.findViewById(R.id.personalNicknameText);
		assertTrue(TestServer.await(() -> nick.getText().toString().endsWith("观众甲")));
		// The texts are checked with endsWith because the views put a label before the value.
		assertTrue(((TextView) info.findViewById(R.id.personalTelText)).getText().toString().endsWith("13800000000"));

		VipOpenActivity vip = Robolectric.buildActivity(VipOpenActivity.class, new Intent()).setup().get();
		TextView phoneType = (TextView) vip.findViewById(R.id.vip_phone_type);
		// The VIP screen fills in the phone type after a server answer, so it is polled.
		assertTrue(TestServer.await(() -> "cmcc".contentEquals(phoneType.getText())));
		assertEquals("viewer@tv.example", ((TextView) vip.findViewById(R.id.vip_user_passport)).getText().toString());

		// Log out must finish the screen, remove the current user and clear both login flags.
		info.findViewById(R.id.personalLoginOutBtn).performClick();
		assertTrue(TestServer.await(info::isFinishing));
		assertNull(currentUser());
		assertFalse(loggedIn());
	}
}
