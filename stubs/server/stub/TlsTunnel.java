/*
 * Accepts loopback connections, each on its own daemon thread. It reads the request head up to the
 * blank line and refuses anything but CONNECT with 405. Otherwise it answers 200, wraps that same
 * socket in server-side TLS from context(), and copies bytes both ways to a plain socket on the
 * HTTP port, one direction per thread.
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS side of the stub server (the payment gateway is an https URL): a proxy that answers
 * CONNECT, ends TLS with the self-signed certificate of stub.p12 (names pay.example) and hands the
 * plain request to the stub server's HTTP port. Clients trust that certificate through
 * {@link #context()}.
 */
final class TlsTunnel {

	private static final char[] PASSWORD = "stubpass".toCharArray();

	private final int httpPort;
	private final ServerSocket socket;

	TlsTunnel(int httpPort) throws IOException {
		this.httpPort = httpPort;
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(this::accept);
	}

	int port() {
		return socket.getLocalPort();
	}

	/** An SSL context whose key and trusted certificate are the stub's. */
	static SSLContext context() {
		try (InputStream in = TlsTunnel.class.getResourceAsStream("stub.p12")) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, PASSWORD);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, PASSWORD);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keys);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			return context;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void accept() {
		SSLContext context = context();
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				daemon(() -> tunnel(context, client));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void tunnel(SSLContext context, Socket client) {
		try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
			String head = readHead(c.getInputStream());
			if (!head.startsWith("CONNECT ")) {
				c.getOutputStream().write("HTTP/1.1 405 CONNECT only\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(c, null, c.getPort(), false);
			tls.setUseClientMode(false);
			daemon(() -> pipe(server, tls));
			pipe(tls, server);
		} catch (IOException e) {
			// the client went away
		}
	}

	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0) {
			head.write(b);
			if (head.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n"))
				break;
		}
		return head.toString(StandardCharsets.US_ASCII);
	}

	private static void pipe(Socket from, Socket to) {
		try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// either side closed
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stub-tls");
		t.setDaemon(true);
		t.start();
	}
}
