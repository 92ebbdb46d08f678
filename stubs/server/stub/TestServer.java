package stub;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the stub server (a stand-in for the app's servers): starts one server per class
 * loader and points the JVM's HTTP proxy settings at it, so the app's own host names reach it.
 */
public final class TestServer {

	private static StubServer server;

	private TestServer() {
	}

	public static synchronized StubServer start() {
		try {
			if (server == null)
				server = new StubServer().start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		proxyTo(server.port());
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.httpsPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(TlsTunnel.context().getSocketFactory());
		return server;
	}

	/** Points http.proxyHost/http.proxyPort at 127.0.0.1:port. */
	public static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** A loopback port on which nothing listens. */
	public static int closedPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Runs the main looper until done holds (answers come back on it), at most 10 s. */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		return done.getAsBoolean();
	}

	/** Drops the app's singletons that hold cached answers, so each test starts with empty caches. */
	public static void clearCaches() {
		reset("com.sohu.common.cache.engine.control.CompositeCacheManager", "instance");
		reset("com.sohu.common.cache.CompositeCacheAccess", "cacheMgr");
		reset("com.sohu.app.DataProvider", "mInstance");
	}

	private static void reset(String className, String field) {
		try {
			Field f = Class.forName(className).getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
