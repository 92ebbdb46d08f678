/*
 * Runs video uploads through the upload task manager against the stub server and inspects what the
 * stub stored. A 250 KiB file arrives in three parts with its metadata and exact bytes, a name
 * with form characters and non-ASCII text arrives unchanged, and a passport the stub refuses ends
 * the task in EXCEPTION with nothing stored. Tests read the last stored upload, since entries from
 * earlier tests remain.
 */
package com.sohu.app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sohu.app.upload.entity.VideoUploadEntity;
import com.sohu.common.task.BaseTask;
import com.sohu.common.task.TaskState;
import com.sohu.common.task.manager.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;

import stub.StubServer;
import stub.TestServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	private static VideoUploadEntity upload(String name, int size, String passport) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		byte[] bytes = new byte[size];
		// Seeding Random with the size gives repeatable content for each size; the check compares
		// against the file on disk anyway.
		new Random(size).nextBytes(bytes);
		Files.write(file.toPath(), bytes);
		VideoUploadEntity entity = new VideoUploadEntity(file.getPath());
		entity.setTitle("我的短片");
		entity.setCategoryId(7);
		// The passport decides whether the stub accepts the upload.
		entity.setPassPort(passport);
		return entity;
	}

	@Test
	public void uploadSendsTheFileInPartsAndTheServerHoldsTheWholeFile() throws Exception {
		StubServer server = TestServer.start();
		VideoUploadEntity entity = upload("clip.mp4", 250 * 1024, "viewer@tv.example");
		BaseTask task = TaskManager.getInstance("video_upload").addTask(entity);
		assertTrue(TestServer.await(() -> task.getTaskState() == TaskState.FINISHED));

		JsonArray uploads = server.data().getAsJsonArray("uploads");
		JsonObject received = uploads.get(uploads.size() - 1).getAsJsonObject();
		assertEquals(entity.getVideoId(), received.get("id").getAsLong());
		assertEquals("我的短片", received.get("title").getAsString());
		// 250 KiB is expected to arrive as three parts, so the file is split rather than sent in
		// one request.
		assertEquals(3, received.getAsJsonObject("parts").size());
		assertEquals("clip.mp4", received.get("file").getAsString());
		// The stub keeps the content base64-encoded, and decoding it must give back the original
		// file bytes.
		assertArrayEquals(Files.readAllBytes(new File(entity.getFilePath()).toPath()),
				Base64.getDecoder().decode(received.get("content").getAsString()));
	}

	@Test
	public void aFileNameWithFormCharactersReachesTheServerWhole() throws Exception {
		StubServer server = TestServer.start();
		// & and = would split a form field, and the space and non-ASCII characters need encoding;
		// the name must still arrive unchanged.
		BaseTask task = TaskManager.getInstance("video_upload").addTask(upload("a&b=c 短片.mp4", 1000, "viewer@tv.example"));
		assertTrue(TestServer.await(() -> task.getTaskState() == TaskState.FINISHED));
		JsonArray uploads = server.data().getAsJsonArray("uploads");
		assertEquals("a&b=c 短片.mp4", uploads.get(uploads.size() - 1).getAsJsonObject().get("file").getAsString());
	}

	@Test
	public void uploadRefusedByTheServerEndsInException() throws Exception {
		StubServer server = TestServer.start();
		int before = server.data().getAsJsonArray("uploads").size();
		BaseTask task = TaskManager.getInstance("video_upload").addTask(upload("other.mp4", 1000, "nobody@tv.example"));
		assertTrue(TestServer.await(() -> task.getTaskState() == TaskState.EXCEPTION));
		// An unchanged count shows that the refused upload stored nothing.
		assertEquals(before, server.data().getAsJsonArray("uploads").size());
	}
}
