/*
 * Routes requests by host and path pattern to handlers that all read the server's shared data
 * object, copying entries before adding fields to them. The data holds a single album. album()
 * returns it only when its sid equals the id captured from the path, and albumInfo and albumVideos
 * rely on that check. playDetail instead scans that album's videos by vid. Video answers come from
 * withAlbum, which merges the album's sid, name and mobileLimit into a copy of each video. The
 * live schedule answer carries its own status field outside the OpenAPI envelope, and images
 * depend on the request path alone.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's content servers (api.tv.example, live.tv.example, *.images.example):
 * album info, the album's video list by page and page size, play detail, the live schedule, and
 * images (small PNGs generated from the path). OpenAPI answers use the envelope
 * {"status":200,"statusText":"OK","data":...}; an unknown id gets status 404 in the envelope.
 */
final class ContentHandlers {

	private static final String API = "api\\.tv\\.example";

	private ContentHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		server.route(API, "/v4/album/info/(\\d+)\\.json", r -> albumInfo(data, r));
		server.route(API, "/v4/album/videos/(\\d+)\\.json", r -> albumVideos(data, r));
		server.route(API, "/v4/video/info/(\\d+)\\.json", r -> playDetail(data, r));
		server.route("live\\.tv\\.example", "/live/detail\\.json", r -> liveDetail(data, r));
		server.route("i\\d+\\.images\\.example", "/.+", ContentHandlers::image);
	}

	static StubServer.Response openApi(int status, String statusText, JsonElement payload) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("statusText", statusText);
		if (payload != null)
			o.add("data", payload);
		return StubServer.Response.json(o);
	}

	static JsonObject album(JsonObject data, String sid) {
		JsonObject album = data.getAsJsonObject("album");
		return album.get("sid").getAsString().equals(sid) ? album : null;
	}

	private static StubServer.Response albumInfo(JsonObject data, StubServer.Request r) {
		JsonObject album = album(data, r.group(1));
		if (album == null)
			return openApi(404, "album not found", null);
		JsonObject info = album.deepCopy();
		info.remove("videos");
		info.addProperty("tvSets", album.getAsJsonArray("videos").size());
		return openApi(200, "OK", info);
	}

	/** page counts from 1; order 1 lists the videos from the last one back. */
	private static StubServer.Response albumVideos(JsonObject data, StubServer.Request r) {
		JsonObject album = album(data, r.group(1));
		int page = r.intParam("page", 1);
		int pageSize = r.intParam("page_size", 10);
		if (album == null)
			return openApi(404, "album not found", null);
		if (page < 1 || pageSize < 1)
			return openApi(400, "bad page", null);
		List<JsonObject> videos = new ArrayList<>();
		for (JsonElement v : album.getAsJsonArray("videos"))
			videos.add(v.getAsJsonObject());
		Comparator<JsonObject> byOrder = Comparator.comparingInt(v -> v.get("video_order").getAsInt());
		videos.sort(r.intParam("order", 0) == 1 ? byOrder.reversed() : byOrder);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * pageSize; i < Math.min(videos.size(), page * pageSize); i++) {
			JsonObject wrapper = new JsonObject();
			wrapper.add("map", withAlbum(videos.get(i), album));
			list.add(wrapper);
		}
		JsonObject result = new JsonObject();
		result.addProperty("count", videos.size());
		result.add("videos", list);
		return openApi(200, "OK", result);
	}

	private static JsonObject withAlbum(JsonObject video, JsonObject album) {
		JsonObject v = video.deepCopy();
		v.add("pid", album.get("sid"));
		v.add("subject_name", album.get("tv_name"));
		v.add("mobileLimit", album.get("mobileLimit"));
		return v;
	}

	private static StubServer.Response playDetail(JsonObject data, StubServer.Request r) {
		JsonObject album = data.getAsJsonObject("album");
		for (JsonElement e : album.getAsJsonArray("videos")) {
			JsonObject video = e.getAsJsonObject();
			if (video.get("vid").getAsString().equals(r.group(1))) {
				JsonObject detail = withAlbum(video, album);
				detail.add("fee", album.get("fee"));
				detail.add("free_play_time", album.get("free_play_time"));
				detail.add("tv_application_time", album.get("tv_application_time"));
				return openApi(200, "OK", detail);
			}
		}
		return openApi(404, "video not found", null);
	}

	/**
	 * The channel's programmes for the requested day (today when the date is empty), each with its
	 * start time; "now" is the last one started, "soon" the next one.
	 */
	private static StubServer.Response liveDetail(JsonObject data, StubServer.Request r) throws Exception {
		JsonObject answer = new JsonObject();
		JsonObject channel = null;
		for (JsonElement e : data.getAsJsonArray("lives"))
			if (e.getAsJsonObject().get("tvId").getAsString().equals(r.param("tvid")))
				channel = e.getAsJsonObject();
		if (!data.get("liveApiKey").getAsString().equals(r.param("api_key")) || channel == null) {
			answer.addProperty("status", channel == null ? "404" : "403");
			return StubServer.Response.json(answer);
		}
		String day = r.param("date") == null || r.param("date").isEmpty()
				? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : r.param("date");
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = full.format(new Date());
		JsonArray menu = new JsonArray();
		String playing = "", soon = "";
		int id = 1;
		for (JsonElement e : channel.getAsJsonArray("programmes")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject item = new JsonObject();
			String start = day + " " + p.get("time").getAsString() + ":00";
			item.addProperty("id", id++);
			item.add("name", p.get("name"));
			item.addProperty("startDate", start);
			menu.add(item);
			if (start.compareTo(now) <= 0)
				playing = p.get("name").getAsString();
			else if (soon.isEmpty())
				soon = p.get("name").getAsString();
		}
		JsonObject tvMsg = new JsonObject();
		for (String key : new String[] { "tvId", "name", "liveUrl", "lowerUrl", "icoBigPic" })
			tvMsg.add(key, channel.get(key));
		tvMsg.addProperty("now", playing);
		tvMsg.addProperty("soon", soon);
		JsonObject d = new JsonObject();
		d.add("tvMsg", tvMsg);
		d.addProperty("time", now);
		d.add("menu", menu);
		answer.addProperty("status", "200");
		answer.add("data", d);
		return StubServer.Response.json(answer);
	}

	/** A 16x9 PNG whose colour comes from the path, so different pictures differ. */
	static StubServer.Response image(StubServer.Request r) throws IOException {
		BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(r.path.hashCode() & 0xffffff).getRGB();
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 9; y++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return StubServer.Response.bytes("image/png", out.toByteArray());
	}
}
