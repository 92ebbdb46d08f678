package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's video upload servers. add (my.tv.example/v.jhtml?m=add&outType=xml)
 * registers an upload for a known passport and answers its id and the path (vto) that takes the
 * parts; a multipart POST with type 6 to that path stores part partNo at (partNo-1)*partsize; a
 * form POST with type 7 ends the upload when the parts add up to the announced size. Answers are
 * XML with code 100 for success. Everything received is kept in the data file's "uploads" list
 * (the parts joined and Base64-encoded under "content").
 */
final class UploadHandlers {

	static final String PART_URL = "http://upload.tv.example/upload.jhtml";

	private UploadHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		data.add("uploads", new JsonArray());
		server.route("my\\.tv\\.example", "/v\\.jhtml", r -> add(data, r));
		server.route("upload\\.tv\\.example", "/upload\\.jhtml", r -> r.bodyText().startsWith("--")
				? part(data, r) : end(data, r));
	}

	private static StubServer.Response xml(int code, String... fields) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>" + code + "</code>");
		for (int i = 0; i + 1 < fields.length; i += 2)
			sb.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
		return new StubServer.Response(200, "text/xml; charset=utf-8", sb.append("</result>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The stored upload with the id, or null. */
	static JsonObject upload(JsonObject data, String id) {
		for (JsonElement e : data.getAsJsonArray("uploads"))
			if (e.getAsJsonObject().get("id").getAsString().equals(id))
				return e.getAsJsonObject();
		return null;
	}

	private static StubServer.Response add(JsonObject data, StubServer.Request r) throws Exception {
		if (!"add".equals(r.param("m")))
			return xml(400);
		// the title comes URL-encoded in GBK, the other fields as they are
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : new String(r.body, StandardCharsets.ISO_8859_1).split("&"))
			form.put(pair.substring(0, Math.max(0, pair.indexOf('='))), pair.substring(pair.indexOf('=') + 1));
		String passport = form.get("passport");
		boolean known = false;
		for (JsonElement e : data.getAsJsonArray("users"))
			known |= e.getAsJsonObject().get("passport").getAsString().equals(passport);
		String title = form.get("title") == null ? "" : java.net.URLDecoder.decode(form.get("title"), "GBK");
		if (!known || title.isEmpty())
			return xml(!known ? 403 : 400);
		JsonArray uploads = data.getAsJsonArray("uploads");
		JsonObject upload = new JsonObject();
		long id = 880000 + uploads.size() + 1;
		upload.addProperty("id", id);
		upload.addProperty("passport", passport);
		upload.addProperty("title", title);
		upload.addProperty("categoryId", form.get("categoryId"));
		upload.add("parts", new JsonObject());
		upload.addProperty("done", false);
		uploads.add(upload);
		return xml(100, "id", String.valueOf(id), "fwd", "http://my.tv.example/v/" + id, "vto", PART_URL);
	}

	/** Splits a multipart body: form fields as text, and the file under "file" as Base64. */
	static Map<String, String> multipart(byte[] body) {
		Map<String, String> fields = new LinkedHashMap<>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = text.substring(0, text.indexOf("\r\n"));
		for (String section : text.split(java.util.regex.Pattern.quote(boundary))) {
			int head = section.indexOf("\r\n\r\n");
			int name = section.indexOf("name=\"");
			if (head < 0 || name < 0 || name > head)
				continue;
			String key = section.substring(name + 6, section.indexOf('"', name + 6));
			String value = section.substring(head + 4, section.length() - 2);
			fields.put(key, key.equals("file") ? Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)) : value);
		}
		return fields;
	}

	private static StubServer.Response part(JsonObject data, StubServer.Request r) {
		Map<String, String> fields = multipart(r.body);
		JsonObject upload = upload(data, fields.get("id"));
		if (upload == null || !"6".equals(fields.get("type")) || fields.get("file") == null)
			return xml(upload == null ? 404 : 400);
		int partNo = Integer.parseInt(fields.get("partNo"));
		upload.getAsJsonObject("parts").addProperty(String.valueOf(partNo), fields.get("file"));
		upload.addProperty("partsize", Integer.parseInt(fields.get("partsize")));
		return xml(100, "partNo", String.valueOf(partNo));
	}

	private static StubServer.Response end(JsonObject data, StubServer.Request r) {
		Map<String, String> form = r.bodyForm();
		JsonObject upload = upload(data, form.get("id"));
		if (upload == null || !"7".equals(form.get("type")))
			return xml(404);
		JsonObject parts = upload.getAsJsonObject("parts");
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (int partNo = 1; parts.has(String.valueOf(partNo)); partNo++)
			content.writeBytes(Base64.getDecoder().decode(parts.get(String.valueOf(partNo)).getAsString()));
		if (String.valueOf(content.size()).equals(form.get("size"))) {
			upload.addProperty("file", form.get("file"));
			upload.addProperty("content", Base64.getEncoder().encodeToString(content.toByteArray()));
			upload.addProperty("done", true);
			return xml(100);
		}
		return xml(410);
	}
}
