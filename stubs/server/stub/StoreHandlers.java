package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the store server (store.example): the price of a product (an album of the data
 * file), order creation for a passport, and the permission check. Orders are kept in the data's
 * "orders" list, with status 1 (new) when created; the permission is granted only for an album
 * that the passport holds a paid order for (the "paidOrders" that PlayHandlers' fee key reads
 * too), and no order is paid unless a test's own call to pay() pays it.
 */
public final class StoreHandlers {

	private static final String HOST = "store\\.example";
	private static final int NEW = 1;
	private static final int DONE = 3;

	private StoreHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		server.route(HOST, "/web/product/price\\.do", r -> price(data, r));
		server.route(HOST, "/web/order/create\\.do", r -> createOrder(data, r));
		server.route(HOST, "/web/permission/check\\.do", r -> permission(data, r));
	}

	/** Marks the order paid and valid for its product's days from now (a test's own call). */
	public static void pay(StubServer server, String orderId) {
		JsonObject data = server.data();
		synchronized (data) {
			for (JsonElement e : orders(data)) {
				JsonObject order = e.getAsJsonObject();
				if (order.get("id").getAsString().equals(orderId)) {
					order.addProperty("status", DONE);
					order.addProperty("validity", validity(ContentHandlers.album(data, order.get("pid").getAsString())));
					PlayHandlers.payOrder(server, order.get("passport").getAsString(), order.get("pid").getAsLong());
				}
			}
		}
	}

	/** The orders that the server holds, oldest first. */
	public static JsonArray orders(JsonObject data) {
		synchronized (data) {
			if (!data.has("orders"))
				data.add("orders", new JsonArray());
			return data.getAsJsonArray("orders");
		}
	}

	private static StubServer.Response price(JsonObject data, StubServer.Request r) {
		JsonObject album = ContentHandlers.album(data, String.valueOf(r.param("pid")));
		if (album == null)
			return StubServer.Response.text(404, "no such product");
		JsonObject price = new JsonObject();
		price.addProperty("vid", r.intParam("vid", 0));
		price.add("show_price", album.get("show_price"));
		price.add("real_price", album.get("real_price"));
		return StubServer.Response.json(price);
	}

	private static StubServer.Response createOrder(JsonObject data, StubServer.Request r) {
		String passport = r.param("passport");
		JsonObject album = ContentHandlers.album(data, String.valueOf(r.param("pid")));
		if (passport == null || passport.isEmpty())
			return StubServer.Response.text(403, "no passport");
		if (album == null)
			return StubServer.Response.text(404, "no such product");
		long show = album.get("show_price").getAsLong();
		long real = album.get("real_price").getAsLong();
		JsonObject order = new JsonObject();
		synchronized (data) {
			JsonArray orders = orders(data);
			String id = String.valueOf(orders.size() + 1);
			order.addProperty("id", id);
			order.addProperty("orderCode", "ORD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
			order.addProperty("name", album.get("tv_name").getAsString());
			order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			order.addProperty("charge", show);
			order.addProperty("totalCharge", real);
			order.addProperty("discountPrice", show - real);
			order.addProperty("validity", validity(album));
			order.addProperty("status", NEW);
			order.addProperty("passport", passport);
			order.addProperty("pid", r.param("pid"));
			order.addProperty("vid", r.intParam("vid", 0));
			order.addProperty("productid", r.param("productid"));
			orders.add(order);
		}
		return StubServer.Response.json(order);
	}

	private static StubServer.Response permission(JsonObject data, StubServer.Request r) {
		JsonObject answer = new JsonObject();
		answer.addProperty("state", "0");
		answer.addProperty("detail", "");
		synchronized (PlayHandlers.class) {
			for (JsonElement e : data.getAsJsonArray("paidOrders")) {
				JsonObject paid = e.getAsJsonObject();
				if (paid.get("passport").getAsString().equals(r.param("passport"))
						&& paid.get("pid").getAsString().equals(r.param("pid"))) {
					answer.addProperty("state", "1");
				}
			}
		}
		// The expiry text is that of the passport's latest paid order here, if any.
		synchronized (data) {
			for (JsonElement e : orders(data)) {
				JsonObject order = e.getAsJsonObject();
				if ("1".equals(answer.get("state").getAsString())
						&& order.get("passport").getAsString().equals(r.param("passport"))
						&& order.get("pid").getAsString().equals(r.param("pid"))
						&& order.get("status").getAsInt() == DONE) {
					answer.addProperty("detail", order.get("validity").getAsString());
				}
			}
		}
		return StubServer.Response.json(answer);
	}

	/** The last day of the validity that a product (an album of the data file) grants from now. */
	private static String validity(JsonObject album) {
		long days = album.get("valid_days").getAsLong();
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000));
	}
}
