/*
 * Checks the About screen's exit dialog against a running preload download. With nothing running,
 * the dialog's title is the plain exit text. While a "preload" task is held mid-transfer, the
 * title is the downloading text, and confirming it stops the task, finishes the screen and leaves
 * a partial file. Adding the same VideoDownload again must complete the file byte for byte and end
 * with a database row marked finished.
 */
package com.sohu.sohuvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import android.database.Cursor;

import com.sohu.app.database.impl.VideoDownloadAccess;
import com.sohu.app.entity.VideoDownload;
import com.sohu.common.task.BaseTask;
import com.sohu.common.task.TaskState;
import com.sohu.common.task.manager.TaskManager;
import com.sohu.tvpay1602.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stub.TestServer;
import stub.VideoHandlers;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	/**
	 * The exit dialog's text is compared as its title, read through the Robolectric shadow.
	 */
	private static CharSequence title(AlertDialog dialog) {
		return Shadows.shadowOf(dialog).getTitle();
	}

	@Test
	public void exitDialogCountsARunningPreloadItsExitStopsItAndAddingItAgainResumes() throws Exception {
		TestServer.start();
		// The About screen, started as Settings starts it; its exit dialog is SohuActivityRoot's.
		CopyrightActivity screen = Robolectric.buildActivity(CopyrightActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CopyrightActivity.class)).setup().get();
		screen.showExitDialog();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.exit_content), title(dialog));
		dialog.dismiss();

		// Until it is counted down, the latch keeps the server from sending past 50 * 1024 = 51200
		// bytes, so the task can be caught RUNNING with only part of the file.
		CountDownLatch gate = VideoHandlers.holdNextAfter(50 * 1024);
		VideoDownload info = new VideoDownload();
		info.setPlayId(657877);
		info.setDownloadUrl("http://video.tv.example/1012539/657877_nor.mp4");
		info.setSaveDir(screen.getCacheDir().getPath());
		info.setSaveFileName("657877.mp4");
		BaseTask task = TaskManager.getInstance("preload").addTask(info);
		// Requiring a downloaded size above zero, and not only RUNNING, makes sure the transfer is
		// under way before the exit dialog counts it.
		assertTrue(TestServer.await(() -> task.getTaskState() == TaskState.RUNNING && info.getDownloadedSize() > 0));

		screen.showExitDialog();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.exit_when_downloading_or_uploading), title(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive click posted to the main looper; the assertions below rely on
		// the task being stopped and the screen finishing there.
		ShadowLooper.idleMainLooper();
		// The held response is released only after the stop, and the sleep gives the task's thread
		// time to settle before its state is read.
		gate.countDown();
		Thread.sleep(300);
		assertEquals(TaskState.STOPPED, task.getTaskState());
		assertTrue(screen.isFinishing());
		File file = new File(screen.getCacheDir(), "657877.mp4");
		assertTrue(file.length() < VideoHandlers.LENGTH);

		// The same info object keeps its save directory and file name, so the second task writes
		// the same file, which must then equal the server's full content.
		BaseTask again = TaskManager.getInstance("preload").addTask(info);
		assertTrue(TestServer.await(() -> again.getTaskState() == TaskState.FINISHED));
		assertArrayEquals(VideoHandlers.content("/1012539/657877_nor.mp4"), Files.readAllBytes(file.toPath()));
		List<VideoDownload> rows = new ArrayList<>();
		// The row arrives through a callback, so each poll issues the query again and appends what
		// it reads; the newest appended row for play id 657877 must be marked ISFINISH_YES.
		assertTrue(TestServer.await(() -> {
			VideoDownloadAccess.getCursorByPlayedId("657877", (Cursor c, boolean ok) -> {
				rows.addAll(VideoDownloadAccess.getVideoDownloadListByCursor(c));
				c.close();
			});
			return !rows.isEmpty() && rows.get(rows.size() - 1).getIsFinished() == VideoDownload.ISFINISH_YES;
		}));
	}
}
