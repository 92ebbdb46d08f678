/*
 * Builds request URLs by joining a host from Domains with a fixed path and query. Constants are
 * either complete URLs or templates: the %s ones are filled with String.format and the {n} ones
 * with MessageFormat. Methods concatenate their arguments directly; free text goes through enc,
 * while ids and numbers are appended raw. Static constants read Domains once, when the class is
 * first loaded, whereas the methods read it on every call.
 */
package com.sohu.app.constants.url;

import com.sohu.app.constants.UIConstants;
import com.sohu.app.entity.SohuUser;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口地址，域名取自 Domains（/assets/info.properties）。
 */
public class URLFactory {

	/**
	 * Every URL here uses plain http.
	 */
	private static final String HTTP = "http://";

	/** 平台：6 手机 */
	public static final String platform = String.valueOf(UIConstants.PLAT_PHONE);

	// 登录、注册、第三方账号
	public static final String forget_pwd = HTTP + Domains.getPassport_domain() + "/user/forgetpwd.html";

	/**
	 * Complete URL with no placeholders, used as is.
	 */
	public static final String URL_THIRD_APP_LIST = HTTP + Domains.getPassport_domain() + "/thirdapp/list.json";

	/** %s：provider */
	public static final String URL_THIRD_APP_LOGIN = HTTP + Domains.getPassport_domain() + "/thirdapp/login.html?provider=%s";

	/** %s：passport */
	public static final String URL_THIRD_APP_BIND_LIST = HTTP + Domains.getPassport_domain() + "/thirdapp/bindlist.json?passport=%s";

	// 统计（MessageFormat）
	public static final String STATISTIC_PLAY_URL = "http://pv.video-stats.example/mvv.gif?msg=play&mtype={0}&vid={1}&partner={2}&mnc={3}&atype={4}&plat={5}&sysver={6}&uid={7}&sver={8}&partnerno={9}&isnet={10}&net={11}&poid={12}&apoid={13}&sctype={14}&time={15}&pn={16}";

	/**
	 * Like the play statistic above, this is a MessageFormat pattern, here with {0} to {10} in
	 * this order. Values are inserted unencoded. MessageFormat formats Number arguments with
	 * grouping, so 12345 would appear as "12,345"; pass ids as strings.
	 */
	public static final String STATISTIC_PLAY_ERROR_URL = "http://pv.video-stats.example/mvv.gif?msg=error&uid={0}&sver={1}&sysver={2}&plat={3}&partner={4}&vid={5}&etype={6}&emsg={7}&isnet={8}&net={9}&poid={10}";

	// 频道（String.format）
	public static final String URL_DETAIL_NEWS = HTTP + Domains.getM_yule_domian() + "/news/detail/%s.json";

	/**
	 * The four %s slots are filled in order: subject id, page, page size, platform.
	 */
	public static final String URL_DETAIL_ENT_DOCUMENTARY = HTTP + Domains.getVideo_m_sohu_domain() + "/subject/%s.json?page=%s&page_size=%s&plat=%s";

	public static final String URL_OPEN_COURSE_DETAIL_LIST = HTTP + Domains.getVideo_m_sohu_domain() + "/course/%s.json";

	public static final String URL_CHANNEL_NEWS_LIST = HTTP + Domains.getM_yule_domian() + "/news/list.json?page=%s&page_size=%s";

	public static final String URL_OPEN_COURSE_VIDEO_LIST = HTTP + Domains.getVideo_m_sohu_domain() + "/course/list.json?page=%s&page_size=%s";

	/**
	 * Filled as channel id, page, page size, platform.
	 */
	public static final String URL_CHANNEL_VIDEO_LIST = HTTP + Domains.getVideo_m_sohu_domain() + "/channel/%s/list.json?page=%s&page_size=%s&plat=%s";

	/**
	 * One %s slot for the video id; no platform parameter.
	 */
	public static final String URL_CHANNEL_VIDEO = HTTP + Domains.getVideo_m_sohu_domain() + "/channel/video/%s.json";

	/**
	 * Percent-encodes one query value. Null becomes an empty value rather than "null", and "a b&c"
	 * becomes "a+b%26c". UTF-8 is a standard charset, so the catch branch returning the raw value
	 * is not reached.
	 */
	private static String enc(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** 专辑信息 → OpenAPIResponse&lt;Album&gt; */
	public static String getUrlAlbumInfo(String sid) {
		// sid is appended without encoding, so it must already be URL-safe.
		return HTTP + Domains.getApi_tv_sohu_domain() + "/v4/album/info/" + sid + ".json?plat=" + platform;
	}

	/**
	 * 专辑视频列表 → OpenAPIResponse&lt;AlbumVideoListData&gt;；page 从 1 开始，orderType 1 为倒序。
	 */
	public static String getUrlAlbumVideoList(String sid, int page, int pageSize, String site, String cid,
			int orderType) {
		// Example: getUrlAlbumVideoList("9", 1, 20, "1", "2", 1) ends in
		// "/v4/album/videos/9.json?page=1&page_size=20&site=1&cid=2&order=1&plat=" followed by the
		// platform code.
		return HTTP + Domains.getApi_tv_sohu_domain() + "/v4/album/videos/" + sid + ".json?page=" + page
				+ "&page_size=" + pageSize + "&site=" + site + "&cid=" + cid + "&order=" + orderType + "&plat="
				+ platform;
	}

	/** 播放详情 → OpenAPIResponse&lt;NewPlayDetail&gt; */
	public static String getUrlPlayDetail(String vid, String cid, String sid, String site) {
		// A null site drops the &site= parameter entirely. cid and sid are concatenated as given,
		// so a null one appears as the text "null".
		return HTTP + Domains.getApi_tv_sohu_domain() + "/v4/video/info/" + vid + ".json?cid=" + cid + "&aid="
				+ sid + (site == null ? "" : "&site=" + site) + "&plat=" + platform;
	}

	/** 直播节目单 */
	public static String getLiveDetailUrl(int liveChannelId, String date) {
		// Only the date is encoded. The channel id is an int, and the api key is read from Domains
		// on each call.
		return HTTP + Domains.getLive_domain() + "/live/detail.json?tvid=" + liveChannelId + "&date=" + enc(date)
				+ "&api_key=" + Domains.getApi_key_live();
	}

	/** user：passport 与已编码的密码 */
	public static String getLoginUrl(SohuUser user, String uid) {
		// user must be non-null. Passport, password and uid are each encoded, so a null field is
		// sent as an empty value.
		return HTTP + Domains.getPassport_domain() + "/user/login.json?passport=" + enc(user.getPassport())
				+ "&password=" + enc(user.getPassword()) + "&uid=" + enc(uid);
	}

	/**
	 * All four values are encoded, so a password may contain characters such as & or +.
	 */
	public static String getRegistUrl(String checkCode, String uid, String passport, String password) {
		return HTTP + Domains.getPassport_domain() + "/user/register.json?checkcode=" + enc(checkCode) + "&uid="
				+ enc(uid) + "&passport=" + enc(passport) + "&password=" + enc(password);
	}

	/** 验证码图片 */
	public static String getCheckCodeUrl(String uid) {
		// The uid ties the image to the later registration request that sends the same uid.
		return HTTP + Domains.getPassport_domain() + "/user/checkcode.jpg?uid=" + enc(uid);
	}

	public static String getFeedBackUrl(String uid, String version, String sysVersion, String mobile,
			String content, String email) {
		// Every field is encoded, so free-text content and email can contain spaces, & or =.
		return HTTP + Domains.getApi_tv_sohu_domain() + "/feedback/add.json?uid=" + enc(uid) + "&ver="
				+ enc(version) + "&sysver=" + enc(sysVersion) + "&mobile=" + enc(mobile) + "&content="
				+ enc(content) + "&email=" + enc(email);
	}

	/** 云端播放记录，sign 为参数串的 MD5 */
	public static String getSendCloudHistoryUrl(String userId, String playId, String sid, String seconds)
			throws NoSuchAlgorithmException {
		// The parameter string is built once and used both for signing and as the query, so the
		// signed text is exactly the sent text. Changing its order or encoding changes the sign.
		String params = "uid=" + enc(userId) + "&vid=" + enc(playId) + "&sid=" + enc(sid) + "&seconds="
				+ enc(seconds);
		// getBytes uses the default charset, but enc has already reduced the values to ASCII, so
		// the bytes are the same under any common charset.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(params.getBytes());
		// Signum 1 makes BigInteger treat the digest as unsigned. %032x keeps leading zeros, so a
		// digest starting with byte 0x0a still gives 32 hex digits, starting "0a".
		String sign = String.format("%032x", new BigInteger(1, md5));
		return HTTP + Domains.getHis_tv_domain() + "/history/add.json?" + params + "&sign=" + sign;
	}

	// 旧接口
	public static String getGetFKeyUrl(String passport, String type, String pid, String vid) {
		// Only passport is encoded; type, pid and vid are appended raw.
		return HTTP + Domains.getVideo_m_sohu_domain() + "/fkey.json?passport=" + enc(passport) + "&type=" + type
				+ "&pid=" + pid + "&vid=" + vid;
	}

	public static String getVideoUrl(String vid) {
		// vid goes into the path unencoded.
		return HTTP + Domains.getVideo_m_sohu_domain() + "/video/" + vid + ".json";
	}

	public static String getVideoNewsByVidUrl(String vid) {
		return HTTP + Domains.getM_yule_domian() + "/news/video/" + vid + ".json";
	}

	public static String getVideoDetailUrl(String vid) {
		return HTTP + Domains.getVideo_m_sohu_domain() + "/video/detail/" + vid + ".json";
	}

	public static String getDetailListUrl(String vid, int page, int pageSize, String plat) {
		// Unlike the v4 methods, plat comes from the caller rather than the class constant.
		return HTTP + Domains.getVideo_m_sohu_domain() + "/video/list/" + vid + ".json?page=" + page
				+ "&page_size=" + pageSize + "&plat=" + plat;
	}

	/** 解析实际播放地址 */
	public static String getRealUrl(String url) {
		// The whole target address is encoded, so its own ? and & stay inside the url parameter.
		return HTTP + Domains.getV_m_domian() + "/realurl.json?url=" + enc(url);
	}
}
