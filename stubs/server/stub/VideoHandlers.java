package stub;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video file server (video.tv.example): every .mp4 path serves LENGTH bytes made
 * from the path (not the data file's sizes, which are far too big for tests), whole with 200, or
 * from the offset of a "Range: bytes=N-" header with 206 and Content-Range. A test may hold the
 * next answer after a number of bytes until it lets go, to cut a transfer at a known point.
 */
public final class VideoHandlers {

	public static final int LENGTH = 300 * 1024;

	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private static volatile int holdAt = -1;
	private static volatile CountDownLatch hold;

	private VideoHandlers() {
	}

	static void register(StubServer server) {
		server.route("video\\.tv\\.example", "/.+\\.mp4", VideoHandlers::video);
	}

	/** The bytes served for the path. */
	public static byte[] content(String path) {
		byte[] bytes = new byte[LENGTH];
		new Random(path.hashCode()).nextBytes(bytes);
		return bytes;
	}

	/** The next answer sends n bytes, then waits until the returned latch is counted down. */
	public static CountDownLatch holdNextAfter(int n) {
		hold = new CountDownLatch(1);
		holdAt = n;
		return hold;
	}

	private static StubServer.Response video(StubServer.Request r) {
		byte[] all = content(r.path);
		String range = r.headers.getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range);
		StubServer.Response response;
		if (m != null && m.matches()) {
			int from = Integer.parseInt(m.group(1));
			int to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
			if (from > to)
				return StubServer.Response.text(416, "range not satisfiable");
			byte[] part = new byte[to - from + 1];
			System.arraycopy(all, from, part, 0, part.length);
			response = new StubServer.Response(206, "video/mp4", part);
			response.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
		} else {
			response = StubServer.Response.bytes("video/mp4", all);
		}
		final CountDownLatch latch = hold;
		final int at = Math.min(holdAt, response.body.length);
		if (latch != null && at >= 0) {
			hold = null;
			final byte[] body = response.body;
			response.writer = out -> writeHeld(out, body, at, latch);
		}
		return response;
	}

	private static void writeHeld(OutputStream out, byte[] body, int at, CountDownLatch latch) throws IOException {
		out.write(body, 0, at);
		out.flush();
		try {
			latch.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		out.write(body, at, body.length - at);
	}
}
