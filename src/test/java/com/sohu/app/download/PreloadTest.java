/*
 * Tests preloading in the download manager. One test cuts a transfer mid-file, rebuilds the
 * manager as after an app restart, resumes, and checks that the file equals the server's bytes.
 * The other test checks that a server error leaves the task paused with nothing downloaded. Each
 * test clears the singleton by reflection so the manager rereads its saved task list, and deletes
 * its task at the end.
 */
package com.sohu.app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sohu.app.entity.VideoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import stub.TestServer;
import stub.VideoHandlers;

@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

	private static final String PATH = "/1012539/657876_nor.mp4";

	/** A new manager, as after a restart of the app: it reads its saved task list. */
	private static DownloadTask restart() throws Exception {
		// Setting the private static mInstance to null makes getInstance build a new manager that
		// loads its saved tasks, as a restarted app would.
		Field instance = DownloadTask.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		return DownloadTask.getInstance();
	}

	@Test
	public void preloadIsCutThenResumedAfterRestartFromWhereItStopped() throws Exception {
		TestServer.start();
		VideoDetail video = new VideoDetail();
		video.setPlayId(657876);
		video.setVideoTitle("鹅毛笔 第1集");
		video.setMobileUrl("http://video.tv.example" + PATH);
		video.setFileSize(52001000);
		// The stub stalls after 100 * 1024 bytes until gate is counted down, so the pause lands
		// while the transfer is stuck mid-file.
		CountDownLatch gate = VideoHandlers.holdNextAfter(100 * 1024);

		DownloadTask preload = restart();
		preload.addTask(video);
		// The first download entry of the task names the file on disk that the test watches grow.
		File file = new File(preload.getTask(657876).getDownloadList().get(0).getDownloadFileName());
		assertTrue(TestServer.await(() -> file.length() >= 100 * 1024));
		// Pausing before the gate opens means the released bytes meet a stopped task instead of
		// finishing the file.
		preload.pauseTask(0);
		gate.countDown();
		DownloadTask.TaskInfo cut = preload.getTask(657876);
		assertTrue(TestServer.await(() -> cut.getState() == DownloadTask.TaskInfo.DOWNLOAD_STATE_PAUSED));
		long stoppedAt = file.length();
		// The file is still short of the full length, so the resume has something left to fetch.
		assertTrue(stoppedAt < VideoHandlers.LENGTH);

		// Second restart: the task and its title must come back from what the first manager saved.
		preload = restart();
		DownloadTask.TaskInfo task = preload.getTask(657876);
		assertEquals("鹅毛笔 第1集", task.getVideoTitle());
		assertTrue(TestServer.await(() -> task.getState() == DownloadTask.TaskInfo.DOWNLOAD_STATE_PAUSED));
		preload.resumeTask(0);
		assertTrue(TestServer.await(() -> task.getState() == DownloadTask.TaskInfo.DOWNLOAD_STATE_COMPLETE));
		// A byte-for-byte match shows the resume continued exactly at the cut, with no gap and no
		// repeated bytes.
		assertArrayEquals(VideoHandlers.content(PATH), Files.readAllBytes(file.toPath()));
		assertEquals(VideoHandlers.LENGTH, task.getDownloadSize());
		// The manager lives on in the test process: the player of later tests would play this file.
		preload.deleteTask(0);
	}

	@Test
	public void aPreloadTheServerAnswersWithAnErrorEndsPausedNotComplete() throws Exception {
		TestServer.start();
		VideoDetail video = new VideoDetail();
		video.setPlayId(657877);
		// The stub answers this host with an error; no title or size is set because only the
		// failure matters.
		video.setMobileUrl("http://gone.tv.example/1012539/657877_nor.mp4");

		DownloadTask preload = restart();
		preload.addTask(video);
		DownloadTask.TaskInfo task = preload.getTask(657877);
		// Waits for any state past not-started and downloading, then requires paused, so a failure
		// cannot pass as completion.
		assertTrue(TestServer.await(() -> task.getState() != DownloadTask.TaskInfo.DOWNLOAD_STATE_DOWNLOADING
				&& task.getState() != DownloadTask.TaskInfo.DOWNLOAD_STATE_NOT_START));
		assertEquals(DownloadTask.TaskInfo.DOWNLOAD_STATE_PAUSED, task.getState());
		assertEquals(0, task.getDownloadSize());
		// The task's index is looked up in the list instead of assumed to be 0.
		preload.deleteTask(preload.getAllTask().indexOf(task));
	}
}
