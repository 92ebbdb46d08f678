package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the payment side: the store's order detail (store.example, from the orders that
 * StoreHandlers keeps) and the payment gateway (pay.example), a billing service that is not
 * rebuilt. The gateway takes the payment form and answers "k=v&k=v": result 1 for an order it
 * does not know, else result 0 and the order's state, which is "unpaid" unless a test's own call
 * (StoreHandlers.pay) has paid the order. Nothing here pays an order.
 */
final class PayHandlers {

	private static final int DONE = 3;

	private PayHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		server.route("store\\.example", "/web/order/detail\\.do", r -> detail(data, r));
		server.route("pay\\.example", "/channel/gw/mobile\\.up", r -> gateway(data, r));
	}

	private static StubServer.Response detail(JsonObject data, StubServer.Request r) {
		JsonObject order = find(data, "id", r.param("id"), r.param("passport"));
		return order == null ? StubServer.Response.text(404, "no such order") : StubServer.Response.json(order);
	}

	private static StubServer.Response gateway(JsonObject data, StubServer.Request r) {
		Map<String, String> form = r.bodyForm();
		JsonObject order = find(data, "orderCode", form.get("orderid"), form.get("username"));
		if (order == null)
			return StubServer.Response.text(200, "result=1&memo=Unknown order");
		if (order.get("status").getAsInt() == DONE)
			return StubServer.Response.text(200, "result=0&status=paid");
		return StubServer.Response.text(200, "result=0&status=unpaid&memo=The order has not been paid");
	}

	/** The order whose key has the value, if it belongs to the passport. */
	private static JsonObject find(JsonObject data, String key, String value, String passport) {
		synchronized (data) {
			for (JsonElement e : StoreHandlers.orders(data)) {
				JsonObject order = e.getAsJsonObject();
				if (order.get(key).getAsString().equals(value) && order.get("passport").getAsString().equals(passport))
					return order;
			}
		}
		return null;
	}
}
