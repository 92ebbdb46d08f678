/*
 * Checks that a lowercase "post" still sends its body: two play records posted to the statistics
 * proxy must both reach the stub, and the callback must get status 0 and the text ok.
 */
package com.sohu.app.net_medium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StatsHandlers;
import stub.StubServer;
import stub.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestFactoryTest {

	/** Offline play records go as a POST body to the statistics upload, as StatisticsOrUpgrade sends them. */
	@Test
	public void postSendsItsBodyWhateverTheMethodCase() throws Exception {
		StubServer server = TestServer.start();
		// Counting records before the call keeps the check independent of records left by earlier
		// tests.
		final int before = StatsHandlers.received(server, "offline").size();
		// Index 0 receives the data and index 1 the status; an array is used because the lambda
		// can only capture effectively final locals.
		final Object[] result = new Object[2];
		HttpRequestFactory.getString("http://proxy.video-stats.example/proxy_mvv.do", (data, status) -> {
			result[0] = data;
			result[1] = status;
		}, "post", "{\"vid\":\"657877\",\"td\":\"30\"},{\"vid\":\"657878\",\"td\":\"12\"}".getBytes());

		assertTrue(TestServer.await(() -> result[1] != null));
		assertEquals(0, result[1]);
		assertEquals("ok", result[0]);
		List<JsonObject> received = StatsHandlers.received(server, "offline");
		assertEquals(before + 2, received.size());
		assertEquals("657877", received.get(before).get("vid").getAsString());
		assertEquals("12", received.get(before + 1).get("td").getAsString());
	}
}
