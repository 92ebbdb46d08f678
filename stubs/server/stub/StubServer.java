package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers (content, passport, orders, permission, feedback, statistics,
 * upload), for tests and the start command. It listens on 127.0.0.1 at a free port and is reached
 * as an HTTP proxy (http.proxyHost/http.proxyPort), so it gets proxy-form request lines such as
 * "GET http://api.tv.example/v4/album/info/1.json" and routes them by host and path to the
 * handlers. Each area's handlers live in their own file and register themselves in the
 * constructor below. Answers are computed from the request and the data file stub/data.json.
 */
public class StubServer {

	/** One endpoint: computes the answer to a request. */
	public interface Handler {
		Response handle(Request request) throws Exception;
	}

	private static final class Route {
		final Pattern host;
		final Pattern path;
		final Handler handler;

		Route(String host, String path, Handler handler) {
			this.host = Pattern.compile(host);
			this.path = Pattern.compile(path);
			this.handler = handler;
		}
	}

	public static final Gson GSON = new Gson();

	private final List<Route> routes = new ArrayList<>();
	private final List<String> received = new ArrayList<>();
	private final JsonObject data;
	private HttpServer server;
	private TlsTunnel tunnel;

	public StubServer() {
		try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
			data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ContentHandlers.register(this);
		StatsHandlers.register(this);
		UploadHandlers.register(this);
		VideoHandlers.register(this);
		AccountHandlers.register(this);
		PlayHandlers.register(this);
		StoreHandlers.register(this);
		PayHandlers.register(this);
		FeedbackHandler.register(this);
	}

	/** The data file, loaded once per server; handlers may change it (e.g. new users). */
	public JsonObject data() {
		return data;
	}

	/**
	 * Adds an endpoint. host and path are regular expressions matched against the whole host name
	 * and path; the path's groups are handed to the handler as {@link Request#group(int)}.
	 */
	public void route(String host, String path, Handler handler) {
		routes.add(new Route(host, path, handler));
	}

	public StubServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		tunnel = new TlsTunnel(port());
		return this;
	}

	/** The port of the HTTPS proxy (CONNECT) in front of this server, for https URLs. */
	public int httpsPort() {
		return tunnel.port();
	}

	/** How many requests this server has received for the URL (host, path and query). */
	public int hits(String url) {
		synchronized (received) {
			return (int) received.stream().filter(url::equals).count();
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		Response response;
		try {
			Request request = new Request(exchange);
			synchronized (received) {
				received.add("http://" + request.host + exchange.getRequestURI().getRawPath()
						+ (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
			}
			response = Response.text(404, "no route for " + request.host + request.path);
			for (Route route : routes) {
				Matcher m = route.path.matcher(request.path);
				if (route.host.matcher(request.host).matches() && m.matches()) {
					request.matcher = m;
					response = route.handler.handle(request);
					break;
				}
			}
		} catch (Exception e) {
			response = Response.text(500, String.valueOf(e));
		}
		exchange.getResponseHeaders().set("Content-Type", response.contentType);
		response.headers.forEach(exchange.getResponseHeaders()::set);
		exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (response.writer != null)
				response.writer.write(out);
			else
				out.write(response.body);
		}
	}

	/** A request: method, host, path, query and body. */
	public static final class Request {
		public final String method;
		public final String host;
		public final String path;
		public final Headers headers;
		public final Map<String, String> query;
		/** The query as sent (still encoded), or null. */
		public final String rawQuery;
		public final byte[] body;
		Matcher matcher;

		Request(HttpExchange exchange) throws IOException {
			URI uri = exchange.getRequestURI();
			method = exchange.getRequestMethod();
			String h = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
			host = h == null ? "" : h.replaceFirst(":\\d+$", "");
			path = uri.getPath();
			headers = exchange.getRequestHeaders();
			rawQuery = uri.getRawQuery();
			query = parseForm(rawQuery);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(out);
			body = out.toByteArray();
		}

		/** A query parameter, or null. */
		public String param(String name) {
			return query.get(name);
		}

		public int intParam(String name, int defaultValue) {
			try {
				return Integer.parseInt(query.get(name));
			} catch (RuntimeException e) {
				return defaultValue;
			}
		}

		/** A group of the route's path expression. */
		public String group(int i) {
			return matcher.group(i);
		}

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}

		/** The body read as a form (a=1&b=2). */
		public Map<String, String> bodyForm() {
			return parseForm(bodyText());
		}
	}

	public static Map<String, String> parseForm(String form) {
		Map<String, String> map = new LinkedHashMap<>();
		if (form == null || form.isEmpty())
			return map;
		for (String pair : form.split("&")) {
			int i = pair.indexOf('=');
			String key = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	/** Writes an answer's body itself (for example in steps); body.length is still its length. */
	public interface BodyWriter {
		void write(OutputStream out) throws IOException;
	}

	/** An answer: status, content type, extra headers and body. */
	public static final class Response {
		public final int status;
		public final String contentType;
		public final byte[] body;
		public final Map<String, String> headers = new LinkedHashMap<>();
		public BodyWriter writer;

		public Response(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Response json(Object value) {
			String text = value instanceof String ? (String) value : GSON.toJson(value);
			return new Response(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}

		public static Response text(int status, String text) {
			return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}

		public static Response bytes(String contentType, byte[] body) {
			return new Response(200, contentType, body);
		}
	}
}
