package com.sohu.sohuvideo.dlna.avtransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sohu.sohuvideo.dlna.callback.DlnaController;
import com.sohu.sohuvideo.dlna.exception.DlnaException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.renderer.MediaRendererStandIn;

@RunWith(RobolectricTestRunner.class)
public class DlnaControlPointTest {

	private MediaRendererStandIn tv;

	@Before
	public void setUp() throws Exception {
		MediaRendererStandIn.requireLoopbackOnly();
		tv = new MediaRendererStandIn("Living room TV", 600000);
		assertTrue(tv.start());
	}

	@After
	public void tearDown() {
		tv.stop();
		DlnaControlPoint.getInstance().stop();
	}

	@Test
	public void eachCallSendsTheActionItsNameSays() throws Exception {
		DlnaController dlna = DlnaControlPoint.getInstance();
		final List<String> found = new CopyOnWriteArrayList<String>();
		// A one-element array lets the callback lambda set a flag that the test thread reads; |=
		// keeps it true once any callback reports the end.
		final boolean[] searchEnded = { false };
		dlna.searchDevices((devices, finished) -> {
			found.addAll(devices);
			searchEnded[0] |= finished;
		});
		// Polls at most 100 times at 100 ms, about 10 s, for the device to turn up.
		for (int i = 0; i < 100 && !found.contains("Living room TV"); i++) {
			Thread.sleep(100);
		}
		assertTrue(found.toString(), found.contains("Living room TV"));
		// The search's own 8 s end stops the control point, so it must be over before the next.
		for (int i = 0; i < 100 && !searchEnded[0]; i++) {
			Thread.sleep(100);
		}

		dlna.selectDevice("Living room TV");
		dlna.playMedia("42", "Episode <1>", "http://video.example/e1.mp4");
		assertEquals("http://video.example/e1.mp4", tv.uri);
		// The title's angle brackets must reach the device escaped inside the metadata.
		assertTrue(tv.metaData, tv.metaData.contains("Episode &lt;1&gt;"));
		assertEquals("PLAYING", dlna.getTransportState());
		assertEquals("http://video.example/e1.mp4", dlna.getPlayUrl());

		dlna.pause();
		assertEquals("PAUSED_PLAYBACK", tv.transportState);
		dlna.resume();
		assertEquals("PLAYING", tv.transportState);
		dlna.seekTo(75500);
		assertEquals(75500, tv.positionMs);
		assertEquals("0:01:15", dlna.getPositionInfo().get("RelTime"));
		assertEquals("0:10:00", dlna.getPositionInfo().get("TrackDuration"));
		dlna.setVolume(30);
		assertEquals(30, tv.volume);
		assertEquals(30, dlna.getVolume());
		dlna.setMute(1);
		assertTrue(tv.mute);
		dlna.prepare();
		assertEquals("STOPPED", tv.transportState);

		// A refused action means the device is gone: it throws and leaves the list.
		try {
			dlna.seekTo(700000);
			fail();
		} catch (DlnaException expected) {
		}
		assertTrue(!DlnaControlPoint.getInstance().deviceNames.contains("Living room TV"));
	}
}
