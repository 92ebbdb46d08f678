/*
 * Checks the launcher screen against the stub server and offers static helpers that other tests
 * reuse: launching the screen as the manifest does, making the viewer a buyer, clicking a play
 * button to read the PlayData it sends, and undoing the database writes. setUp starts the server,
 * clears caches and keeps the server's album record for comparison. tearDown deletes the user and
 * every play history row, because the database survives between tests. The tests cover an unbought
 * album with try-play and Pay, a bought album that resumes from its history, and the title bar and
 * Back navigation.
 */
package com.sohu.sohutvapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.app.database.DBContants;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBHelperProxy;
import com.sohu.app.database.impl.PlayHistoryAccess;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.PlayHistory;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.play.PlayData;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.sohuvideo.LoginActivity;
import com.sohu.sohuvideo.NewPlayerActivity;
import com.sohu.sohuvideo.widget.GalleryFlow;
import com.sohu.tvpay1602.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StoreHandlers;
import stub.StubServer;
import stub.TestServer;

/** The launcher screen, started from the manifest's LAUNCHER intent against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

	private static final String PASSPORT = "viewer@tv.example";

	/**
	 * The stub server started for this test; its data holds the album that the screen loads.
	 */
	private StubServer server;
	/**
	 * The server's album record, used as the expected name, description and video list.
	 */
	private JsonObject album;

	@Before
	public void setUp() {
		server = TestServer.start();
		TestServer.clearCaches();
		album = server.data().getAsJsonObject("album");
	}

	@After
	public void tearDown() throws InterruptedException {
		forgetTheBuyer();
	}

	/** The database stays open across tests in one sandbox: the user and history written here leave it. */
	public static void forgetTheBuyer() throws InterruptedException {
		final SohuUser user = new SohuUser();
		user.setPassport(PASSPORT);
		// Each database write is asynchronous and reports to a listener; await blocks until that
		// report arrives.
		await(l -> SohuUserAccess.delete(user, l));
		// A null where clause and null arguments remove every play history row, not just this
		// viewer's.
		await(l -> DBHelperProxy.delete(DBContants.PLAY_HISTORY_TABLE_NAME, null, null, l));
	}

	/**
	 * A logged-in user who bought the album: an order created on the store server and paid by the
	 * test's own call.
	 */
	public static void buyTheAlbum(StubServer server) throws Exception {
		final SohuUser user = new SohuUser();
		user.setPassport(PASSPORT);
		// The user row is written and the login flag set before the order exists, in that order.
		await(l -> SohuUserAccess.addOrUpdate(user, l));
		ConfigurationSharedPreferences.setIsLogin(RuntimeEnvironment.getApplication(), true);
		// The order is created with a plain HTTP request, as the app would send it; the JSON reply
		// carries the new order's id, which is then marked paid on the server.
		HttpURLConnection conn = (HttpURLConnection) new URL(
				"http://store.example/web/order/create.do?passport=" + PASSPORT + "&pid=1012539&vid=0").openConnection();
		JsonObject order = StubServer.GSON.fromJson(new String(conn.getInputStream().readAllBytes(), "UTF-8"), JsonObject.class);
		StoreHandlers.pay(server, order.get("id").getAsString());
	}

	/** Starts the screen that the launcher intent names and waits until its permission is shown. */
	public static VideoDetailActivity launch() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		// The intent comes from the package manager, so the test fails if the manifest names
		// another launcher activity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
		// Only create() runs at first, so the banner can be stopped before start and resume set
		// its sliding going.
		ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).create();
		// The banner's auto slide runs on a real-time timer; its scroll animation would spin the
		// paused main looper (whose clock stands still), so it is switched off here.
		GalleryFlow banner = (GalleryFlow) controller.get().findViewById(R.id.sohu_gallery);
		banner.cancelAutoSlide();
		banner.setEnableAutoSlide(false);
		// Finishes the lifecycle by hand after the banner is switched off.
		final VideoDetailActivity activity = controller.start().postCreate(null).resume().visible().get();
		// Waits until all videos are loaded with no further page pending, the spinner is gone, and
		// exactly one of Pay and Play is visible; the inequality is true only when the purchase
		// state has been decided.
		assertTrue(TestServer.await(() -> activity.mVideo.getVideos() != null && !activity.mVideo.hasMoreVideos()
				&& activity.findViewById(R.id.loading_progressbar).getVisibility() == View.GONE
				&& visible(activity, R.id.pay_btn) != visible(activity, R.id.play_btn)));
		return activity;
	}

	private static boolean visible(VideoDetailActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Presses a play button and gives the PlayData that it hands to the player. */
	public static PlayData clickForPlayer(VideoDetailActivity activity, int button) {
		activity.findViewById(button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewPlayerActivity.class.getName(), started.getComponent().getClassName());
		return (PlayData) started.getSerializableExtra(NewPlayerActivity.PLAYDATA);
	}

	/**
	 * The listener sets the flag on any result, success or failure, so only a missing callback
	 * fails the assertion.
	 */
	private static void await(java.util.function.Consumer<DBExecListener> write) throws InterruptedException {
		final AtomicBoolean done = new AtomicBoolean();
		write.accept(result -> done.set(true));
		assertTrue(TestServer.await(done::get));
	}

	@Test
	public void unboughtAlbumShowsItsInfoVideosTryPlayAndPay() throws Exception {
		VideoDetailActivity activity = launch();
		assertEquals(album.get("tv_name").getAsString(),
				((TextView) activity.findViewById(R.id.album_name_textview)).getText().toString());
		assertEquals(album.get("tv_desc").getAsString(),
				((TextView) activity.findViewById(R.id.album_desc_textview)).getText().toString());
		assertEquals(album.getAsJsonArray("videos").size(), activity.mVideo.getVideos().size());
		// The first video in the loaded list must be 657876, the one try-play sends.
		assertEquals(657876L, activity.mVideo.getVideos().get(0).getMap().getVid());

		assertTrue(visible(activity, R.id.testplay_btn) && visible(activity, R.id.pay_btn));
		assertTrue(!visible(activity, R.id.play_btn));
		// The stub's price appears in the Pay label in the form shown.
		assertEquals("Buy now (¥5.0)", ((TextView) activity.findViewById(R.id.pay_btn)).getText().toString());

		// Try-play plays the first video as a trial: without a passport.
		PlayData trial = clickForPlayer(activity, R.id.testplay_btn);
		assertEquals(657876L, trial.getPlayId());
		assertEquals(1012539L, trial.getSubjectId());
		// The trial is sent flagged as fee-bearing, and with no passport the player gets no
		// account.
		assertEquals(1, trial.getTvIsFee());
		assertTrue(trial.getPassport() == null || trial.getPassport().isEmpty());
	}

	@Test
	public void boughtAlbumPlaysTheHistoryEpisodeFromItsPosition() throws Exception {
		buyTheAlbum(server);
		final PlayHistory history = new PlayHistory();
		// The history points at a later episode (657877, order 2) with 120 played, so Play must
		// pick that episode over the first video 657876 and start at 120.
		history.setPlayId("657877");
		history.setSubjectId("1012539");
		history.setPlayOrder("2");
		history.setPlayedTime("120");
		await(l -> PlayHistoryAccess.addOrUpdate(history, l));

		VideoDetailActivity activity = launch();
		assertTrue(visible(activity, R.id.play_btn) && !visible(activity, R.id.pay_btn) && !visible(activity, R.id.testplay_btn));
		PlayData play = clickForPlayer(activity, R.id.play_btn);
		assertEquals(657877L, play.getPlayId());
		// Unlike the trial, a bought album's play carries the buyer's passport.
		assertEquals(PASSPORT, play.getPassport());
		assertEquals(120, play.getStartTime());
	}

	@Test
	public void payWithoutLoginOpensLoginTitleBarOpensSettingsAndBackAsksToExit() throws Exception {
		VideoDetailActivity activity = launch();
		activity.findViewById(R.id.pay_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.view_edit_button).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Back asks first; its OK closes the screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		// Back alone must only show the dialog and leave the screen open.
		assertTrue(exit.isShowing() && !activity.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the finish triggered by OK has run before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
