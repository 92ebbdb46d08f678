package com.sohu.sohuvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.app.play.PlayData;
import com.sohu.sohuvideo.dlna.avtransport.DlnaControlPoint;
import com.sohu.tvpay1602.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.renderer.MediaRendererStandIn;

@RunWith(RobolectricTestRunner.class)
public class DlnaControlActivityTest {

	private static final String URL = "http://video.example/ep3.mp4";
	/**
	 * The renderer reports a duration of 600000 ms, which the screen shows as 0:10:00.
	 */
	private MediaRendererStandIn tv;
	private ActivityController<DLNAControlActivity> controller;

	@Before
	public void setUp() throws Exception {
		MediaRendererStandIn.requireLoopbackOnly();
		tv = new MediaRendererStandIn("Bedroom TV", 600000);
		assertTrue(tv.start());
		final List<String> found = new CopyOnWriteArrayList<String>();
		// A one-element array lets the callback change the flag; once a callback reports finished
		// it stays true.
		final boolean[] searchEnded = { false };
		DlnaControlPoint.getInstance().searchDevices((devices, finished) -> {
			found.addAll(devices);
			searchEnded[0] |= finished;
		});
		// The search's own 8 s end stops the control point, so it must be over before the next.
		waitFor(() -> found.contains("Bedroom TV") && searchEnded[0]);
		DlnaControlPoint.getInstance().selectDevice("Bedroom TV");
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		tv.stop();
		DlnaControlPoint.getInstance().stop();
	}

	/**
	 * Polls up to 100 times with 100 ms sleeps, about 10 s, which is longer than the search's 8 s
	 * end, and runs the main looper after each sleep; it asserts the condition at the end.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
	}

	private String text(DLNAControlActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void sendsTheVideoAndDrivesTheRenderer() throws Exception {
		PlayData playData = new PlayData(0);
		playData.setHttpUrl(URL, null, null, null, null);
		playData.setSubjectId(3);
		playData.setVideoTitle("Episode 3");
		playData.setVcount(1);
		controller = Robolectric.buildActivity(DLNAControlActivity.class,
				new Intent().putExtra("playData", playData)).setup();
		final DLNAControlActivity activity = controller.get();

		waitFor(() -> "PLAYING".equals(tv.transportState));
		assertEquals(URL, tv.uri);
		waitFor(() -> text(activity, R.play_controller.dlna_status).equals("DLNA : Playing")
				&& text(activity, R.play_controller.textview_duration).equals("0:10:00"));

		activity.findViewById(R.play_controller.button_playorpause).performClick();
		waitFor(() -> "PAUSED_PLAYBACK".equals(tv.transportState)
				&& text(activity, R.play_controller.dlna_status).equals("DLNA : Paused"));
		activity.findViewById(R.play_controller.button_playorpause).performClick();
		waitFor(() -> "PLAYING".equals(tv.transportState));

		activity.findViewById(R.play_controller.button_play_forward).performClick();
		// One forward press from the start must leave the renderer at 15000 ms, shown as 0:00:15.
		waitFor(() -> tv.positionMs == 15000);
		waitFor(() -> text(activity, R.play_controller.textview_currenttime).equals("0:00:15"));

		// Dragging the volume bar to 30 of 100 sets the renderer to half of it.
		View volume = activity.findViewById(R.play_controller.seekbar_volume);
		// The volume bar starts at 40.
		assertEquals(40, ((com.sohu.sohuvideo.customview.VerticalSeekBar) volume).getProgress());
		// A touch at 70% of the height, measured from the top, is the point that gives 30 on this
		// vertical bar.
		float y = volume.getHeight() * 0.7f;
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point act as a single tap with no drag in between.
		volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
		volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
		waitFor(() -> tv.volume == 15);
	}

	@Test
	public void aRendererThatGoesAwayClosesTheScreen() throws Exception {
		PlayData playData = new PlayData(0);
		playData.setHttpUrl(URL, null, null, null, null);
		controller = Robolectric.buildActivity(DLNAControlActivity.class,
				new Intent().putExtra("playData", playData)).setup();
		waitFor(() -> "PLAYING".equals(tv.transportState));
		// Stopping the renderer in the middle of playback must finish the screen and show the
		// deviceClosed toast.
		tv.stop();
		waitFor(() -> controller.get().isFinishing());
		assertEquals(controller.get().getString(R.string.deviceClosed),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
