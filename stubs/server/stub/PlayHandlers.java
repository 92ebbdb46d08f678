package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the player's servers: the permission / fee-key server (store.tv.example) and the
 * cloud play history (his.tv.example), which it stores as received. (StatsHandlers records the
 * play statistics.)
 * The permission answer is state 1 with an anti-leech key only when the passport holds a paid
 * order for the album; otherwise state 0 and no key. Nothing is paid in the data file: only a
 * test's own call to {@link #payOrder} adds a paid order.
 */
public final class PlayHandlers {

	private PlayHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		data.add("paidOrders", new JsonArray());
		data.add("cloudHistory", new JsonArray());
		server.route("store\\.tv\\.example", "/web/checkpermission\\.do", r -> permission(data, r));
		server.route("his\\.tv\\.example", "/history/add\\.json", r -> cloudHistory(data, r));
	}

	/** A test's own purchase: the passport has paid for the album pid. */
	public static synchronized void payOrder(StubServer server, String passport, long pid) {
		JsonObject order = new JsonObject();
		order.addProperty("passport", passport);
		order.addProperty("pid", pid);
		server.data().getAsJsonArray("paidOrders").add(order);
	}

	/** The cloud history entries received: uid, vid, sid and seconds of each. */
	public static synchronized List<Map<String, String>> cloudHistory(StubServer server) {
		List<Map<String, String>> list = new ArrayList<>();
		for (JsonElement e : server.data().getAsJsonArray("cloudHistory"))
			list.add(StubServer.parseForm(e.getAsString()));
		return list;
	}

	private static synchronized StubServer.Response permission(JsonObject data, StubServer.Request r) {
		Map<String, String> form = r.bodyForm();
		String passport = form.get("passport");
		String pid = form.get("pid");
		JsonObject answer = new JsonObject();
		boolean paid = false;
		for (JsonElement e : data.getAsJsonArray("paidOrders")) {
			JsonObject o = e.getAsJsonObject();
			paid |= o.get("passport").getAsString().equals(passport) && o.get("pid").getAsString().equals(pid);
		}
		answer.addProperty("state", paid ? 1 : 0);
		if (paid)
			answer.addProperty("antileechkey", md5(passport + ":" + pid + ":" + form.get("vid")));
		return StubServer.Response.json(answer);
	}

	/** Checks the sign (MD5 of the parameters before it) and stores the entry. */
	private static synchronized StubServer.Response cloudHistory(JsonObject data, StubServer.Request r) throws Exception {
		String query = r.rawQuery;
		int i = query.lastIndexOf("&sign=");
		JsonObject answer = new JsonObject();
		if (i < 0 || !md5(query.substring(0, i)).equals(query.substring(i + 6))) {
			answer.addProperty("status", 403);
		} else {
			data.getAsJsonArray("cloudHistory").add(query.substring(0, i));
			answer.addProperty("status", 200);
		}
		return StubServer.Response.json(answer);
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
