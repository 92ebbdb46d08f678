/*
 * Holds the service host names and request parameters as static strings, each read once from
 * /assets/info.properties through PropertiesHelper.getValueA when the class is first loaded. The
 * first seven values are final and can only be read. The rest cover subscription, push, upgrade,
 * live, search, search key and search recommendation, and have setters so DomainsConfigListener
 * can swap them at run time for the values in /assets/devinfo.properties. Getters return whatever
 * was last stored, so a caller that kept an earlier copy does not see a later switch.
 */
package com.sohu.app.constants.url;

import com.sohu.app.appHelper.properties.PropertiesHelper;

/**
 * 该类维护服务应用域名
 */

public class Domains {
	/**
	 * The final fields keep their start-up value for the life of the process, since no setter
	 * exists for them.
	 */
	private static final String v_m_domian = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.V_M_DOMIAN);

	private static final String m_yule_domian = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.M_YULE_DOMIAN);

	private static final String his_tv_domain = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.HIS_TV_DOMAIN);

	/** 登录域名 **/
	private static final String passport_domain = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.PASSPORT_DOMAIN);

	private static final String video_m_sohu_domain = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.VIDEO_M_SOHU_DOMAIN);

	private static final String api_tv_sohu_domain = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.API_TV_SOHU_DOMAIN);

	/** 直播所带参数 **/
	private static final String api_key_live = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.API_KEY_LIVE);

	/** 订阅域名 **/
	private static String my_tv_sohu_domain = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.MY_TV_SOHU_DOMAIN);

	/** 推送域名 **/
	private static String push_domain = PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.PUSH_DOMAIN);

	/** 升级域名 **/
	private static String update_domain = PropertiesHelper.getValueA("/assets/info.properties", "update_domain");

	/** 直播域名 */
	private static String live_domain = PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.LIVE_DOMAIN);

	/** 搜索域名 */
	private static String search_domain = PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.API_TV_SOHU_DOMAIN);

	/** 搜索所带参数 */
	private static String api_key_search = PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.API_KEY_SEARCH);

	/** 搜索推荐域名 */
	private static String api_sohu_domain_search_recommend = PropertiesHelper.getValueA("/assets/info.properties",
			PropertiesHelper.API_TV_SOHU_DOMAIN_SEARCH_RECOMMEND);

	public static String getV_m_domian() {
		return v_m_domian;
	}

	public static String getM_yule_domian() {
		return m_yule_domian;
	}

	public static String getHis_tv_domain() {
		return his_tv_domain;
	}

	public static String getPassport_domain() {
		return passport_domain;
	}

	public static String getVideo_m_sohu_domain() {
		return video_m_sohu_domain;
	}

	public static String getApi_tv_sohu_domain() {
		return api_tv_sohu_domain;
	}

	public static String getApi_key_live() {
		return api_key_live;
	}

	/**
	 * Returns the subscription host as last set, which DomainsConfigListener may have replaced
	 * after start-up.
	 */
	public static String getMy_tv_sohu_domain() {
		return my_tv_sohu_domain;
	}

	public static String getPush_domain() {
		return push_domain;
	}

	/**
	 * Unlike the other fields, this one is looked up by the literal key "update_domain".
	 * DomainsConfigListener uses the same literal, so the two must change together.
	 */
	public static String getUpdate_domain() {
		return update_domain;
	}

	public static String getLive_domain() {
		return live_domain;
	}

	/**
	 * Starts from the API_TV_SOHU_DOMAIN key, the same one api_tv_sohu_domain uses. Only a switch
	 * to the devinfo file reads the separate SEARCH_DOMAIN key.
	 */
	public static String getSearch_domain() {
		return search_domain;
	}

	public static String getApi_key_search() {
		return api_key_search;
	}

	public static String getApi_sohu_domain_search_recommend() {
		return api_sohu_domain_search_recommend;
	}

	/**
	 * The setters do no checking, and each takes effect for every later getter call, so whatever
	 * is stored here, including null, is handed out as is.
	 */
	public static void setApi_key_search(String api_key_search) {
		Domains.api_key_search = api_key_search;
	}

	public static void setApi_sohu_domain_search_recommend(String api_sohu_domain_search_recommend) {
		Domains.api_sohu_domain_search_recommend = api_sohu_domain_search_recommend;
	}

	public static void setLive_domain(String live_domain) {
		Domains.live_domain = live_domain;
	}

	public static void setMy_tv_sohu_domain(String my_tv_sohu_domain) {
		Domains.my_tv_sohu_domain = my_tv_sohu_domain;
	}

	public static void setPush_domain(String push_domain) {
		Domains.push_domain = push_domain;
	}

	public static void setUpdate_domain(String update_domain) {
		Domains.update_domain = update_domain;
	}

	public static void setSearch_domain(String search_domain) {
		Domains.search_domain = search_domain;
	}

}
