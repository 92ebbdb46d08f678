/*
 * Starts the player through NewPlayerActivityTest's setup and drives the overlay's DLNA button.
 * The connectivity shadow sets the active network type. On mobile the button shows a Wi-Fi hint
 * and does not search. On Wi-Fi with no renderer running, the search ends with the not-found
 * toast. With the renderer started, its name is listed, and picking it opens the control screen,
 * which makes the renderer play the URL. tearDown destroys the control screen and the player,
 * stops the renderer and the control point, and clears the buyer.
 */
package com.sohu.sohuvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.app.play.PlayData;
import com.sohu.common.executor.ThreadPoolManager;
import com.sohu.sohutvapp.activities.VideoDetailActivityTest;
import com.sohu.sohuvideo.dlna.avtransport.DlnaControlPoint;
import com.sohu.tvpay1602.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stub.TestServer;
import stub.renderer.MediaRendererStandIn;

/**
 * Plays on a TV from the player's overlay, with the player started as NewPlayerActivityTest starts
 * it. Runs in the DLNA tests' network namespace; the renderer is the stand-in. The host's part:
 * the phone's network is Wi-Fi (or mobile), as the connectivity shadow says.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDlnaTest {

	/**
	 * A helper instance whose setUp and tearDown are called by hand here, since JUnit runs only
	 * this class's own methods.
	 */
	private final NewPlayerActivityTest player = new NewPlayerActivityTest();
	private MediaRendererStandIn tv;
	private ActivityController<DLNAControlActivity> control;

	@Before
	public void setUp() throws Exception {
		MediaRendererStandIn.requireLoopbackOnly();
		player.setUp();
	}

	@After
	public void tearDown() throws InterruptedException {
		if (control != null)
			control.pause().stop().destroy();
		player.tearDown();
		if (tv != null)
			tv.stop();
		DlnaControlPoint.getInstance().stop();
		VideoDetailActivityTest.forgetTheBuyer();
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) player.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The type chooses Wi-Fi or mobile; the network is reported as connected and available.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private boolean searching() {
		return (Boolean) NewPlayerActivityTest.field(player.activity.mMediaController, "isSearching");
	}

	@Test
	public void theOverlaySearchesListsTheTvAndPlaysTheVideoOnIt() throws Exception {
		// A logged-in buyer plays from the detail screen, and the database's answer with the user
		// comes only after the fee key's: the overlay still knows the user.
		VideoDetailActivityTest.forgetTheBuyer();
		VideoDetailActivityTest.buyTheAlbum(TestServer.start());
		PlayData bought = VideoDetailActivityTest.clickForPlayer(VideoDetailActivityTest.launch(), R.id.play_btn);
		// Every thread of the "DBAccessTask" pool gets a task that blocks on this latch, so the
		// database reads started by the player queue behind them. Counting down only after play
		// has received the fee key makes the user's answer arrive last.
		CountDownLatch database = new CountDownLatch(1);
		ThreadPoolExecutor pool = ThreadPoolManager.getExecutor("DBAccessTask");
		for (int i = 0; i < pool.getMaximumPoolSize(); i++)
			pool.execute(() -> {
				try {
					database.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			});
		player.play(bought);
		database.countDown();
		// The overlay must still end up with the user even though it arrived after the fee key.
		assertTrue(TestServer.await(() -> player.activity.user != null));

		// On a mobile network the button asks for Wi-Fi and searches nothing.
		network(ConnectivityManager.TYPE_MOBILE);
		player.button(R.play_controller.button_dlna).performClick();
		assertTrue(TestServer.await(() -> player.activity.getString(R.string.dlna_wifi).equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(searching());

		// On Wi-Fi with no TV on, the search ends with its message.
		network(ConnectivityManager.TYPE_WIFI);
		player.button(R.play_controller.button_dlna).performClick();
		// The search flag must be set right after the click.
		assertTrue(searching());
		assertTrue(TestServer.await(() -> player.activity.getString(R.string.deviceNotFound).equals(ShadowToast.getTextOfLatestToast())));

		// With the TV on, its name is listed; picking it opens the control screen, which sends the URL.
		tv = new MediaRendererStandIn("Living Room TV", 600000);
		assertTrue(tv.start());
		player.button(R.play_controller.button_dlna).performClick();
		// Reads the overlay's device dialog by field to wait until it shows.
		AlertDialog list = (AlertDialog) NewPlayerActivityTest.field(player.activity.mMediaController, "deviceListDialog");
		assertTrue(TestServer.await(list::isShowing));
		ListView names = list.getListView();
		assertEquals("Living Room TV", ((TextView) names.getAdapter().getView(0, null, names)
				.findViewById(android.R.id.text1)).getText().toString());
		// Picking row 0 selects the only renderer found.
		names.performItemClick(null, 0, 0);

		// Robolectric records the started intent without starting the activity, so the test builds
		// the control screen from that intent.
		Intent started = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(DLNAControlActivity.class.getName(), started.getComponent().getClassName());
		PlayData sent = (PlayData) started.getSerializableExtra("playData");
		assertEquals("http://video.tv.example/1012539/657876_high.mp4", sent.getMobileUrl());
		control = Robolectric.buildActivity(DLNAControlActivity.class, started).setup();
		// The renderer's state changes on its own thread, so it is polled.
		assertTrue(TestServer.await(() -> "PLAYING".equals(tv.transportState)));
		assertEquals("http://video.tv.example/1012539/657876_high.mp4", tv.uri);
		// The search runs out before the next test's search starts.
		assertTrue(TestServer.await(() -> !searching()));
	}
}
