/*
 * Plays the album's episodes in NewPlayerActivity under Robolectric and checks the overlay
 * controls, episode switching, the resume point, the free-minutes limit, history and statistics
 * reporting, and playback from a partly preloaded file. setUp maps each video's download URL to
 * its length in milliseconds, read from the server's album data. play starts the screen with a
 * PlayData extra. awaitPlaying then registers that length with the shadow media player for the
 * path the view opens, fires the surface callbacks and waits for isPlaying. Time moves forward by
 * idling the main looper for a given span. PlayerDlnaTest reuses controller, activity, play and
 * button.
 */
package com.sohu.sohuvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sohu.app.database.impl.PlayHistoryAccess;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.PlayHistory;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.entity.VideoDetail;
import com.sohu.app.download.DownloadTask;
import com.sohu.app.play.PlayData;
import com.sohu.app.play.PlayDataUtil;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.common.play.SohuVideoView;
import com.sohu.sohutvapp.activities.VideoDetailActivity;
import com.sohu.sohutvapp.activities.VideoDetailActivityTest;
import com.sohu.tvpay1602.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.PlayHandlers;
import stub.StatsHandlers;
import stub.StubServer;
import stub.TestServer;
import stub.VideoHandlers;

/**
 * Plays the stub album's videos in the player screen, started as the detail screen starts it.
 * The host's part: the system player (Robolectric's ShadowMediaPlayer) is told the stub's media
 * URLs and their lengths, and the video view's surface callback is fired. PlayerDlnaTest starts
 * the player through the same setup.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPlayerActivityTest {

	/**
	 * Album id used both for the PlayData built by album and for the history lookup by subject.
	 */
	private static final long SID = 1012539;

	private StubServer server;
	/**
	 * Keyed by media URL without its query, valued in milliseconds; a time_length of 1500 is
	 * stored as 1500000.
	 */
	private final Map<String, Integer> lengths = new HashMap<>();
	/**
	 * Set by play; tearDown destroys the screen only when a test has not already done so.
	 */
	ActivityController<NewPlayerActivity> controller;
	NewPlayerActivity activity;

	@Before
	public void setUp() {
		server = TestServer.start();
		TestServer.clearCaches();
		for (JsonElement e : server.data().getAsJsonObject("album").getAsJsonArray("videos")) {
			JsonObject v = e.getAsJsonObject();
			lengths.put(v.get("downloadurl").getAsString(), v.get("time_length").getAsInt() * 1000);
		}
	}

	@After
	public void tearDown() {
		// Tests that destroy the player themselves, to trigger saving, are skipped here so the
		// lifecycle is not run twice.
		if (controller != null && !activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	PlayData album(int order) {
		PlayData playData = new PlayData(1);
		playData.setSubjectId(SID);
		// The order picks the episode: order 1 opens 657876, and order 4 gives the history row for
		// 657879.
		playData.setPlayOrder(order);
		return playData;
	}

	/** Starts the screen as the detail screen does and waits until the video plays. */
	SohuVideoView play(PlayData playData) throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.sohu.tvpay1602", NewPlayerActivity.class.getName());
		intent.putExtra(NewPlayerActivity.PLAYDATA, playData);
		controller = Robolectric.buildActivity(NewPlayerActivity.class, intent).setup();
		activity = controller.get();
		// The host's part: the screen is the top task (the overlay's hint bubble asks).
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = activity.getComponentName();
		// Only the top task's component is filled in; the shadow reports this single task.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
		return awaitPlaying(null);
	}

	/**
	 * The host's part: tells the system player the URL that the current video view opens, with the
	 * file's length (a fee key in the query leaves the file the same), and fires the view's surface
	 * callback. Then waits until the video plays.
	 */
	private SohuVideoView awaitPlaying(SohuVideoView previous) throws Exception {
		// One-element arrays let the polling lambda hand out the view and its path, since captured
		// locals must be effectively final.
		final SohuVideoView[] view = new SohuVideoView[1];
		final String[] path = new String[1];
		assertTrue(TestServer.await(() -> {
			view[0] = activity.sohuVideoView;
			path[0] = view[0] == null ? null : (String) field(view[0], "mPath");
			// The view must differ from previous, so after an episode switch this waits for the
			// newly created view, and it must already be attached to a parent.
			return view[0] != previous && path[0] != null && view[0].getParent() != null;
		}));
		// The query is stripped only for the length lookup, so a URL ending in ?fkey=... finds the
		// same length, while the data source keeps the exact path the view opens.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path[0]),
				new ShadowMediaPlayer.MediaInfo(lengths.get(path[0].replaceFirst("\\?.*", "")), 0));
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view[0]).getFakeSurfaceHolder();
		// Each registered callback is called with the fake holder so the view receives its
		// surface.
		for (SurfaceHolder.Callback c : holder.getCallbacks())
			c.surfaceCreated(holder);
		assertTrue(TestServer.await(view[0]::isPlaying));
		return view[0];
	}

	/**
	 * Searches the runtime class and then each superclass for a declared field of that name, so
	 * private fields inherited from a parent class are found too.
	 */
	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = null;
			for (Class<?> c = o.getClass(); f == null && c != null; c = c.getSuperclass())
				try { f = c.getDeclaredField(name); } catch (NoSuchFieldException e) { }
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Overlay controls live in the media controller's content view, so lookups go there and not to
	 * the activity's layout.
	 */
	View button(int id) {
		return activity.mMediaController.getContentView().findViewById(id);
	}

	@Test
	public void playsAndTheOverlayPausesResumesSeeksAndRefusesADefinitionSwitch() throws Exception {
		SohuVideoView view = play(album(1));
		assertEquals("http://video.tv.example/1012539/657876_high.mp4", activity.currentPlayUrl);
		assertTrue(activity.mMediaController.isShowing());

		button(R.play_controller.button_playorpause).performClick();
		assertFalse(view.isPlaying());
		button(R.play_controller.button_playorpause).performClick();
		assertTrue(view.isPlaying());

		// The overlay seeks once its progress poll knows the length.
		assertTrue(TestServer.await(() -> (Long) field(activity.mMediaController, "duration") > 0));
		// Forward must move the position at least 30000 ms beyond the value read before the click.
		int before = view.getCurrentPosition();
		button(R.play_controller.button_play_forward).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(view.getCurrentPosition() >= before + 30000);


		// Only the system player plays here: another definition is offered but refused (dialog 8),
		// and the video goes on with the same URL.
		button(R.play_controller.button_current_definition).performClick();
		LinearLayout definitions = (LinearLayout) button(R.play_controller.linearlay_select_definition);
		assertTrue(definitions.getChildCount() > 0);
		// The first listed definition is picked; only the system player is available, so the
		// screen answers with a dialog whose message is checked, and the URL stays the same.
		definitions.getChildAt(0).findViewById(R.definition_item.button_definition).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.only_support_low_definition),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(view.isPlaying());
		assertEquals("http://video.tv.example/1012539/657876_high.mp4", activity.currentPlayUrl);
	}

	@Test
	public void fromTheDetailScreenNextAndTheEpisodeListPlayOtherEpisodes() throws Exception {
		// clickForPlayer returns the PlayData that the detail screen's button would send, and play
		// starts the player with it.
		SohuVideoView first = play(VideoDetailActivityTest.clickForPlayer(VideoDetailActivityTest.launch(), R.id.testplay_btn));
		assertEquals("http://video.tv.example/1012539/657876_high.mp4", activity.currentPlayUrl);
		button(R.play_controller.button_play_next).performClick();
		// Passing the first view makes awaitPlaying wait for the new view created for the next
		// episode.
		SohuVideoView second = awaitPlaying(first);
		assertEquals("http://video.tv.example/1012539/657877_high.mp4", activity.currentPlayUrl);

		button(R.play_controller.button_series).performClick();
		ListView list = (ListView) button(R.play_controller.listview_series);
		// The episode list fills asynchronously; the stub album has five episodes.
		assertTrue(TestServer.await(() -> list.getAdapter().getCount() == 5));
		assertEquals("鹅毛笔 第3集", ((TextView) list.getAdapter().getView(2, null, list)
				.findViewById(R.play_series_item.button_series)).getText().toString());

		// Index 2 is the third row, so the player switches to play order 3, id 657878.
		list.getAdapter().getView(2, null, list).findViewById(R.play_series_item.button_series).performClick();
		awaitPlaying(second);
		assertEquals("http://video.tv.example/1012539/657878_high.mp4", activity.currentPlayUrl);
		assertEquals(3, activity.playData.getPlayOrder());
	}

	/** Play on the detail screen of a bought album; closing the player, Play resumes there; the end plays the next episode. */
	@Test
	public void fromTheDetailScreenPlayResumesWhereTheUserStoppedAndTheEndPlaysTheNextEpisode() throws Exception {
		// The buyer is cleared before the test and again in finally, so a bought album never leaks
		// into other tests.
		VideoDetailActivityTest.forgetTheBuyer();
		VideoDetailActivityTest.buyTheAlbum(server);
		try {
			VideoDetailActivity detail = VideoDetailActivityTest.launch();
			play(VideoDetailActivityTest.clickForPlayer(detail, R.id.play_btn));
			// For a bought album the URL carries an fkey query.
			assertTrue(activity.currentPlayUrl.startsWith("http://video.tv.example/1012539/657876_high.mp4?fkey="));
			// Idling 60 s moves playback to 60000 ms; destroying the player then stores the stop
			// point, which the detail screen's next Play returns as start time 60, in seconds.
			ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
			assertTrue(TestServer.await(() -> activity.mMediaController.getCurrentPosition() >= 60000));
			controller.pause().stop().destroy();
			final PlayData[] again = new PlayData[1];
			// The click is repeated until the stored stop point has been read back.
			assertTrue(TestServer.await(() -> (again[0] = VideoDetailActivityTest.clickForPlayer(detail, R.id.play_btn)).getStartTime() == 60));
			assertEquals(657876L, again[0].getPlayId());

			SohuVideoView view = play(again[0]);
			// Idles the remaining 1500 - 60 = 1440 s of the 1500 s episode, so it ends and the
			// player opens episode 2 in a new view.
			ShadowLooper.idleMainLooper(1500 - 60, TimeUnit.SECONDS);
			awaitPlaying(view);
			assertTrue(activity.currentPlayUrl.startsWith("http://video.tv.example/1012539/657877_high.mp4?fkey="));
		} finally {
			VideoDetailActivityTest.forgetTheBuyer();
		}
	}

	@Test
	public void aPaidVideoStopsAtTheFreeMinutesUnlessBought() throws Exception {
		PlayData trial = album(1);
		// Fee 1 with 5 free minutes: after 301 s, one second past 300, the screen finishes because
		// no order exists yet for the passport.
		trial.setTvIsFee(1);
		trial.setNoFeePlayTime(5);
		trial.setPassport("buyer@tv.example");
		play(trial);
		assertEquals("http://video.tv.example/1012539/657876_high.mp4", activity.currentPlayUrl);
		ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
		assertTrue(TestServer.await(activity::isFinishing));

		// Once the order is paid, the same PlayData gets an fkey URL and plays past the 5-minute
		// mark.
		PlayHandlers.payOrder(server, "buyer@tv.example", SID);
		PlayData bought = album(1);
		bought.setTvIsFee(1);
		bought.setNoFeePlayTime(5);
		bought.setPassport("buyer@tv.example");
		SohuVideoView view = play(bought);
		assertTrue(activity.currentPlayUrl.startsWith("http://video.tv.example/1012539/657876_high.mp4?fkey="));
		ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
		// The overlay's progress poll reads the position past the free minutes (its time shows it),
		// and the video goes on.
		activity.mMediaController.show();
		TextView time = (TextView) button(R.play_controller.textview_currenttime);
		// 301 s is formatted as 00:05:01.
		assertTrue(TestServer.await(() -> "00:05:01".equals(time.getText().toString())));
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		assertTrue(view.isPlaying());
	}

	@Test
	public void leavingSavesHistoryAndSendsCloudHistoryAndStatistics() throws Exception {
		// A logged-in user with id 77 is stored first, so the cloud history must carry uid "77".
		SohuUser user = new SohuUser();
		user.setId("77");
		user.setPassport("viewer@tv.example");
		final boolean[] saved = new boolean[1];
		SohuUserAccess.addOrUpdate(user, ok -> saved[0] = true);
		assertTrue(TestServer.await(() -> saved[0]));
		ConfigurationSharedPreferences.setIsLogin(RuntimeEnvironment.getApplication(), true);

		play(album(4));
		// Plays 65 s of episode 4, which must be saved as played time "65", play order "4" and vid
		// 657879.
		ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
		assertTrue(TestServer.await(() -> activity.mMediaController.getCurrentPosition() >= 65000));
		controller.pause().stop().destroy();

		final List<PlayHistory> history = new ArrayList<>();
		// Other tests may have left history for this album: wait for this video's row.
		assertTrue(TestServer.await(() -> {
			PlayHistoryAccess.getPlayHistoryBySubjectId(String.valueOf(SID), (c, ok) -> {
				if (c != null) {
					history.clear();
					history.addAll(PlayHistoryAccess.getHistoryListByCursor(c));
				}
			});
			return history.stream().anyMatch(h -> "657879".equals(h.getPlayId()));
		}));
		PlayHistory watched = history.stream().filter(h -> "657879".equals(h.getPlayId())).findFirst().get();
		assertEquals("65", watched.getPlayedTime());
		assertEquals("4", watched.getPlayOrder());
		// Cloud history and statistics reach the server on other threads, so each is polled until
		// the entry for 657879 appears.
		assertTrue(TestServer.await(() -> PlayHandlers.cloudHistory(server).stream().anyMatch(c -> "657879".equals(c.get("vid")))));
		Map<String, String> cloud = PlayHandlers.cloudHistory(server).stream().filter(c -> "657879".equals(c.get("vid"))).findFirst().get();
		assertEquals("77", cloud.get("uid"));
		assertEquals("657879", cloud.get("vid"));
		assertEquals("65", cloud.get("seconds"));
		assertTrue(TestServer.await(() -> StatsHandlers.received(server, "mvv").stream()
				.anyMatch(b -> b.get("msg").getAsString().equals("play") && b.toString().contains("\"657879\""))));
		// The end beacon of the player's StatsReporter, on its own host.
		assertTrue(TestServer.await(() -> StatsHandlers.received(server, "mvv").stream()
				.anyMatch(b -> b.get("msg").getAsString().equals("videoends") && b.toString().contains("\"657879\""))));
	}

	@Test
	public void aPartlyPreloadedVideoPlaysFromItsFileAndStopsBeforeThePartNotYetLoaded() throws Exception {
		// Describes episode 1 with the full file size and a 1500 s length, so the preload writes
		// the file that the player later finds for this play id.
		VideoDetail video = new VideoDetail();
		video.setPlayId(657876);
		video.setVideoTitle("鹅毛笔 第1集");
		video.setMobileUrl("http://video.tv.example/1012539/657876_high.mp4");
		video.setFileSize(VideoHandlers.LENGTH);
		video.setTimeLength(1500);
		// The server stops sending after half the file, so the preloaded file grows to about half
		// its length.
		CountDownLatch gate = VideoHandlers.holdNextAfter(VideoHandlers.LENGTH / 2);
		DownloadTask preload = DownloadTask.getInstance();
		preload.addTask(video);
		DownloadTask.TaskInfo task = preload.getTask(657876);
		String file = task.getDownloadList().get(0).getDownloadFileName();
		assertTrue(TestServer.await(() -> new File(file).length() >= VideoHandlers.LENGTH / 2));
		// The task is paused while the response is held, and the latch is released afterwards so
		// the connection can end with the task in the paused state.
		preload.pauseTask(preload.getAllTask().indexOf(task));
		gate.countDown();
		assertTrue(TestServer.await(() -> task.getState() == DownloadTask.TaskInfo.DOWNLOAD_STATE_PAUSED));

		// The player opens the local file path, so its 1500000 ms length is registered under that
		// path.
		lengths.put(file, 1500000);
		// Play on the detail screen of the bought album: the first episode, which is preloaded.
		VideoDetailActivityTest.forgetTheBuyer();
		VideoDetailActivityTest.buyTheAlbum(server);
		try {
			SohuVideoView view = play(VideoDetailActivityTest.clickForPlayer(VideoDetailActivityTest.launch(), R.id.play_btn));
			assertEquals(file, activity.currentPlayUrl);
			assertTrue(PlayDataUtil.isFromPreloading);
			// About half is loaded: the cap lies within the first half, 186 s before its end.
			int max = PlayDataUtil.currentMaxPlayPosition;
			// The cap must lie above 186000 ms and below half the length, 750000 ms.
			assertTrue(max > 186000 && max < 1500000 / 2);

			// Idles max - 186000 + 1000 ms; with max at 400000 that is 215000 ms. The view must
			// then have stopped before max, and play/pause must not restart it.
			ShadowLooper.idleMainLooper(max - 186000 + 1000, TimeUnit.MILLISECONDS);
			assertTrue(TestServer.await(() -> !view.isPlaying()));
			assertTrue(view.getCurrentPosition() < max);
			button(R.play_controller.button_playorpause).performClick();
			assertFalse(view.isPlaying());
		} finally {
			// The preload task is deleted in finally, so later tests find no preloaded episode.
			preload.deleteTask(preload.getAllTask().indexOf(task));
			VideoDetailActivityTest.forgetTheBuyer();
		}
	}
}
