package com.sohu.app.net_medium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;
import stub.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestFactoryTest {

	@Test
	public void postSendsItsBodyWhateverTheMethodCase() throws Exception {
		StubServer server = TestServer.start();
		server.route("echo\\.tv\\.example", "/echo", r -> StubServer.Response.text(200, r.method + " " + r.bodyText()));
		final Object[] result = new Object[2];
		HttpRequestFactory.getString("http://echo.tv.example/echo", (data, status) -> {
			result[0] = data;
			result[1] = status;
		}, "post", "passport=a&vid=7".getBytes());

		assertTrue(TestServer.await(() -> result[1] != null));
		assertEquals(0, result[1]);
		assertEquals("POST passport=a&vid=7", result[0]);
	}
}
