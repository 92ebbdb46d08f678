package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the statistics servers (pv.video-stats.example mvv/mc/lm.gif, the same beacons of
 * pv.stats.example that sohutvapp's StatsReporter sends, the offline upload
 * proxy.video-stats.example/proxy_mvv.do and the comScore beacon): it records each record it
 * receives, with its fields, under "stats" in the server's data and answers a 1x1 GIF (or "ok").
 */
public final class StatsHandlers {

	private static final byte[] GIF = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0,
			1, 0, 0, 2, 1, 0, 59 };

	private StatsHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		server.route("pv\\.(?:video-)?stats\\.example", "/(mvv|mc|lm)\\.gif", r -> {
			record(data, r.group(1), r.query);
			return StubServer.Response.bytes("image/gif", GIF);
		});
		server.route("b\\.scorecardresearch\\.com", "/(b)", r -> {
			record(data, "comscore", r.query);
			return StubServer.Response.bytes("image/gif", GIF);
		});
		// The offline records come as JSON objects joined by commas.
		server.route("proxy\\.video-stats\\.example", "/proxy_mvv\\.do", r -> {
			for (JsonElement e : StubServer.GSON.fromJson("[" + r.bodyText() + "]", JsonArray.class))
				record(data, "offline", StubServer.GSON.fromJson(e, Map.class));
			return StubServer.Response.text(200, "ok");
		});
	}

	private static void record(JsonObject data, String endpoint, Map<?, ?> fields) {
		JsonObject record = StubServer.GSON.toJsonTree(fields).getAsJsonObject();
		record.addProperty("endpoint", endpoint);
		synchronized (data) {
			if (!data.has("stats"))
				data.add("stats", new JsonArray());
			data.getAsJsonArray("stats").add(record);
		}
	}

	/** The records received so far at an endpoint ("mvv", "mc", "lm", "offline", "comscore"). */
	public static List<JsonObject> received(StubServer server, String endpoint) {
		List<JsonObject> list = new ArrayList<>();
		JsonObject data = server.data();
		synchronized (data) {
			if (data.has("stats"))
				for (JsonElement e : data.getAsJsonArray("stats"))
					if (e.getAsJsonObject().get("endpoint").getAsString().equals(endpoint))
						list.add(e.getAsJsonObject());
		}
		return list;
	}
}
