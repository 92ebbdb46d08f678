package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the feedback endpoint (api.tv.example/feedback/add.json): it records each
 * feedback with content in the data file's "feedback" list (uid, ver, sysver, mobile, content,
 * email, as sent) and answers status 200; a request without content is refused with 400 and not
 * recorded.
 */
final class FeedbackHandler {

	private static final String[] FIELDS = { "uid", "ver", "sysver", "mobile", "content", "email" };

	private FeedbackHandler() {
	}

	static void register(StubServer server) {
		server.route("api\\.tv\\.example", "/feedback/add\\.json", r -> add(server.data(), r));
	}

	private static StubServer.Response add(JsonObject data, StubServer.Request r) {
		String content = r.param("content");
		if (content == null || content.trim().isEmpty())
			return ContentHandlers.openApi(400, "content is empty", null);
		JsonObject feedback = new JsonObject();
		for (String field : FIELDS)
			feedback.addProperty(field, r.param(field) == null ? "" : r.param(field));
		synchronized (data) {
			if (!data.has("feedback"))
				data.add("feedback", new JsonArray());
			data.getAsJsonArray("feedback").add(feedback);
			feedback.addProperty("id", data.getAsJsonArray("feedback").size());
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("id", feedback.get("id").getAsInt());
		return ContentHandlers.openApi(200, "OK", answer);
	}
}
