package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sohu.common.util.PasswordEncoder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

/**
 * Stand-in for the passport server (passport.tv.example), the third-party login callback host
 * (thirdlogin.video.example) and the agreement page (tv.video.example). Login checks the passport
 * and the password, encoded as the app encodes it, against the users of data.json; register adds
 * a user after checking the captcha that checkcode.jpg issued for the device uid (kept in
 * data.json under "checkCodes"). Third-party providers ("thirdApps") have a login page whose form
 * goes to /thirdapp/authorize, whose page moves on to the callback address that the app
 * catches. Status codes: login 0 ok, 1 wrong parameters, 3 wrong name or password, 4 not
 * activated; register 0 ok, 1 wrong parameters, 2 wrong captcha, 3 bad name, 4 name taken.
 */
final class AccountHandlers {

	private static final String PASSPORT = "passport\\.tv\\.example";
	private static final String CALLBACK = "http://thirdlogin.video.example/callback";
	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountHandlers() {
	}

	static void register(StubServer server) {
		JsonObject data = server.data();
		server.route(PASSPORT, "/user/login\\.json", r -> login(data, r));
		server.route(PASSPORT, "/user/register\\.json", r -> register(data, r));
		server.route(PASSPORT, "/user/checkcode\\.jpg", r -> checkCode(data, r));
		server.route(PASSPORT, "/user/forgetpwd\\.html", r -> html("Forgot password", "<p>Write to the help desk.</p>"));
		server.route(PASSPORT, "/thirdapp/list\\.json", r -> thirdApps(data, null));
		server.route(PASSPORT, "/thirdapp/bindlist\\.json", r -> thirdApps(data, user(data, r.param("passport"))));
		server.route(PASSPORT, "/thirdapp/login\\.html", r -> providerPage(data, r));
		server.route(PASSPORT, "/thirdapp/authorize", r -> authorize(data, r));
		server.route(PASSPORT, "/vip/info\\.json", r -> vipInfo(data, r));
		server.route("thirdlogin\\.video\\.example", "/callback", r -> html("Done", "<p>You can close this page.</p>"));
		server.route("tv\\.video\\.example", "/upload/clientapp/agreement\\.htm",
				r -> html("User agreement", "<p>" + data.get("agreement").getAsString() + "</p>"));
	}

	static JsonObject user(JsonObject data, String passport) {
		synchronized (data) {
			for (JsonElement e : data.getAsJsonArray("users"))
				if (e.getAsJsonObject().get("passport").getAsString().equalsIgnoreCase(String.valueOf(passport)))
					return e.getAsJsonObject();
		}
		return null;
	}

	private static StubServer.Response status(String status, JsonObject user) {
		JsonObject o = user == null ? new JsonObject() : user.deepCopy();
		o.remove("password");
		o.remove("bound");
		o.addProperty("status", status);
		return StubServer.Response.json(o);
	}

	private static StubServer.Response login(JsonObject data, StubServer.Request r) {
		String passport = r.param("passport"), password = r.param("password");
		if (passport == null || passport.isEmpty() || password == null || password.isEmpty())
			return status("1", null);
		JsonObject user = user(data, passport);
		if (user == null || !PasswordEncoder.encode(user.get("password").getAsString()).equals(password))
			return status("3", null);
		if (user.has("activated") && !user.get("activated").getAsBoolean())
			return status("4", null);
		return status("0", user);
	}

	private static StubServer.Response register(JsonObject data, StubServer.Request r) {
		String passport = r.param("passport"), password = r.param("password"), code = r.param("checkcode");
		if (passport == null || password == null || password.length() < 6 || code == null || r.param("uid") == null)
			return status("1", null);
		synchronized (data) {
			JsonObject codes = data.getAsJsonObject("checkCodes");
			JsonElement issued = codes == null ? null : codes.remove(r.param("uid"));
			if (issued == null || !issued.getAsString().equalsIgnoreCase(code))
				return status("2", null);
			if (!passport.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))
				return status("3", null);
			if (user(data, passport) != null)
				return status("4", null);
			JsonArray users = data.getAsJsonArray("users");
			JsonObject user = new JsonObject();
			user.addProperty("id", String.valueOf(2001 + users.size()));
			user.addProperty("passport", passport);
			user.addProperty("password", password);
			user.addProperty("nickName", passport.substring(0, passport.indexOf('@')));
			user.addProperty("mail", passport);
			user.addProperty("feeStatus", "0");
			users.add(user);
		}
		return status("0", null);
	}

	/** Issues a new four-digit code for the uid and draws it. */
	private static StubServer.Response checkCode(JsonObject data, StubServer.Request r) throws Exception {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		synchronized (data) {
			if (!data.has("checkCodes"))
				data.add("checkCodes", new JsonObject());
			data.getAsJsonObject("checkCodes").addProperty(String.valueOf(r.param("uid")), code);
		}
		BufferedImage img = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 20);
		g.setColor(Color.BLACK);
		g.drawString(code, 14, 15);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return StubServer.Response.bytes("image/jpeg", out.toByteArray());
	}

	/** The providers, including "sohu" (the app filters it out); "bind" is set for the user's bound ones. */
	private static StubServer.Response thirdApps(JsonObject data, JsonObject user) {
		JsonArray list = new JsonArray();
		synchronized (data) {
			for (JsonElement e : data.getAsJsonArray("thirdApps")) {
				JsonObject app = e.getAsJsonObject().deepCopy();
				app.addProperty("bind", user != null && user.has("bound") && user.getAsJsonArray("bound").contains(app.get("provider")));
				list.add(app);
			}
		}
		JsonObject o = new JsonObject();
		o.add("data", list);
		return StubServer.Response.json(o);
	}

	private static JsonObject provider(JsonObject data, String provider) {
		for (JsonElement e : data.getAsJsonArray("thirdApps"))
			if (e.getAsJsonObject().get("provider").getAsString().equals(provider))
				return e.getAsJsonObject();
		return null;
	}

	/** The provider's sign-in form; action and passport (binding) are passed on to authorize. */
	private static StubServer.Response providerPage(JsonObject data, StubServer.Request r) {
		JsonObject app = provider(data, r.param("provider"));
		if (app == null)
			return StubServer.Response.text(404, "unknown provider");
		String action = r.param("action") == null ? "login" : r.param("action");
		return html(app.get("name").getAsString(), "<form action=\"/thirdapp/authorize\" method=\"get\">"
				+ hidden("provider", r.param("provider")) + hidden("action", action) + hidden("passport", r.param("passport"))
				+ "<input name=\"name\" placeholder=\"account\"/><input type=\"submit\" value=\"Sign in\"/></form>");
	}

	/**
	 * The provider accepts the account name and its page moves on to the callback: login gives the
	 * provider user's id, nick name and passport; bind or unbind records it on the site user.
	 */
	private static StubServer.Response authorize(JsonObject data, StubServer.Request r) {
		String provider = r.param("provider"), name = r.param("name"), action = r.param("action");
		if (provider(data, provider) == null || name == null || name.isEmpty())
			return StubServer.Response.text(400, "provider and name needed");
		String query;
		if ("login".equals(action)) {
			String passport = name + "@" + provider + ".video.example";
			query = "operator=login&status=1&userId=" + enc(provider + "-" + name) + "&nickName=" + enc(name)
					+ "&passport=" + enc(passport).replace("%40", "@");
		} else {
			JsonObject user = user(data, r.param("passport"));
			if (user == null)
				return StubServer.Response.text(404, "unknown passport");
			synchronized (data) {
				if (!user.has("bound"))
					user.add("bound", new JsonArray());
				user.getAsJsonArray("bound").remove(new com.google.gson.JsonPrimitive(provider));
				if ("bind".equals(action))
					user.getAsJsonArray("bound").add(provider);
			}
			query = "operator=bind&status=" + ("bind".equals(action) ? "1" : "0");
		}
		String callback = CALLBACK + "?" + query;
		return html("Signed in", "<meta http-equiv=\"refresh\" content=\"0;url=" + callback + "\"/><a id=\"callback\" href=\""
				+ callback + "\">Continue</a>");
	}

	/** retcode 1 for a mobile number that is not eleven digits, else the type from its prefix. */
	private static StubServer.Response vipInfo(JsonObject data, StubServer.Request r) {
		JsonObject o = new JsonObject();
		String mobile = r.param("mobile");
		if (user(data, r.param("passport")) == null || mobile == null || !mobile.matches("1\\d{10}")) {
			o.addProperty("retcode", "1");
		} else {
			JsonObject types = data.getAsJsonObject("mobileTypes");
			o.addProperty("retcode", "0");
			o.addProperty("mobile_type", types.has(mobile.substring(0, 3)) ? types.get(mobile.substring(0, 3)).getAsString() : "other");
		}
		return StubServer.Response.json(o);
	}

	private static String hidden(String name, String value) {
		return value == null ? "" : "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value.replace("\"", "&quot;") + "\"/>";
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static StubServer.Response html(String title, String body) {
		return new StubServer.Response(200, "text/html; charset=utf-8",
				("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}
}
