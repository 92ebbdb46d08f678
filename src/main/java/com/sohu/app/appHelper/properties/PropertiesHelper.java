/*
 * Reads classpath .properties resources by path and caches each loaded Properties in a static map,
 * so a path is read once and then reused. getProperties and getValueA both go through that cache.
 * loadProperties turns a blank path, a missing resource or a read error into an empty Properties,
 * so cached entries are never null. At class load, the viewaddress key in the domaincontrol file
 * decides whether domain lookups use devinfo.properties or info.properties, and getDomainValue
 * reads from that choice with a caller default.
 */
package com.sohu.app.appHelper.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class PropertiesHelper {
	/**
	 * Keyed by resource path. It must be declared above the static block, because that block calls
	 * getProperties and static initializers run top to bottom; a map declared later would still be
	 * null at that point.
	 */
	private static HashMap<String, Properties> propertiesMap = new HashMap<String, Properties>();

	//common
	public static final String PROPERTIES_COMMON_PATH = "/assets/common.properties";
	public static final String PROPERTIES_MANUFACTURE_PATH = "/assets/manufacture.properties";
	public static final String PROPERTIES_PATH = "/assets/info.properties";
	public static final String PROPERTIES_DOMAIN_CONTROL_PATH = "/assets/domaincontrol.properties";
	public static final String PROPERTIES_DEVINFO_PATH = "/assets/devinfo.properties";

	public static final String CACHE_PROPERTIES_PATH = "/assets/cache.properties";
	
	//domain
	public static String M_YULE_DOMIAN = "m.yule_domian";
	/**
	 * These fields hold key names, not hostnames, and being non-final they can be reassigned at
	 * runtime.
	 */
	public static String V_M_DOMIAN = "v.m_domian";
	public static String MY_TV_SOHU_DOMAIN = "my.tv.sohu_domain";
	public static String API_TV_SOHU_DOMAIN = "api.tv.sohu_domain";
	public static String HIS_TV_DOMAIN = "his.tv_domain";
	public static String PASSPORT_DOMAIN = "passport_domain";
	public static String VIDEO_M_SOHU_DOMAIN = "video.m.sohu_domain";
	public static String PUSH_DOMAIN = "push_domain";
	public static String LIVE_DOMAIN = "live_domain";
	public static String SEARCH_DOMAIN = "search_domain";
	
	public static String API_KEY_SEARCH = "api_key_search";
	public static String API_KEY_LIVE = "api_key_live";
	public static String API_TV_SOHU_DOMAIN_SEARCH_RECOMMEND = "api.tv.sohu_domain_search_recommend";
	
	//cid
	public static String PARTNERNO = "partnerNo";
	public static String SVER = "sver";
	
	public static String SHOW_LOG = "showLog";
	public static String SHOW_PLAYER_LOG = "showPlayerLog";
	
	public static String SHOW_DEBUG = "showDebug";
	
	//appRecommend
	public static String TAG_NO_APPRECOMMEND = "no_appRecommend";
	//upgrade
	public static String TAG_NO_UPGRADE = "no_upgrade";
	//upload
	public static String TAG_NO_UPLOAD = "no_upload";
	//fee
	public static String TAG_FEE = "fee";
	public static String TAG_EXTERNAL_SDCARD_NAME = "external_sdcard_name";
	
	public static String TAG_DEFAULT_CLOSE_PUSH = "default_close_push";
	
	public static String SUBSCRIBE_INTERVAL_TIME = "SubScribeIntervalTime";
	
	//install
	public final static String TAG_INNER_INSTALL_LIB_PATH = "inner_install_lib_path";
    // viewaddress 为 "true" 时域名取自 devinfo.properties
    public static String TESTADDRESS = "testaddress";
    public static String VIEWADDRESS = "viewaddress";
	//服务器升级选择
	public static final String UPDATE_DOMAIN = "update_domain";

	static {
		// Any value other than exactly "true" selects info.properties, including an absent key or
		// "TRUE".
		if("true".equals(getProperties(PROPERTIES_DOMAIN_CONTROL_PATH).getProperty(VIEWADDRESS))) {
			domainProperties = getProperties(PROPERTIES_DEVINFO_PATH);
		} else {
			domainProperties = getProperties(PROPERTIES_PATH);
		}
	}
    /**
     * Has no initializer, so the value set by the static block above stays; adding "= null" here
     * would run after that block and wipe it.
     */
    private static Properties domainProperties;
	
	/**
	 * Returns the stored value only when it is not blank; for example, "  " yields defaultValue,
	 * while " a " is returned untrimmed.
	 */
	public static String getDomainValue(String key, String defaultValue) {
    	String result = defaultValue;
    	if(domainProperties != null) {
        	String value = domainProperties.getProperty(key);
        	if(value != null && !"".equals(value.trim())) {
        		result = value;
        	}
    	}
    	return result;
	}
	
	/**
	 * 根据路径获取Properties
	 * @param propertiesPath
	 * @return 缓存或新加载的Properties
	 */
	public static Properties getProperties(String propertiesPath) {
		Properties result;
		result = propertiesMap.get(propertiesPath);
		synchronized (propertiesMap) {
			// On a miss the file is loaded and stored. Since loadProperties never returns null, a
			// missing resource is cached as an empty object and is not retried on later calls.
			if (result == null) {
				synchronized (propertiesMap) {
					result = loadProperties(propertiesPath);
					propertiesMap.put(propertiesPath, result);
				}
			}
		}		
		return (result == null ? null : result);
	}

	/**
	 * 根据路径和key获取Value
	 * @param propertiesPath
	 * @param key
	 * @return null:key不存在
	 */
	public static String getValueA(String propertiesPath,String key){
		String result;
		Properties properties=propertiesMap.get(propertiesPath);
		synchronized (propertiesMap) {
			if (properties == null) {
				synchronized (propertiesMap) {
					properties = loadProperties(propertiesPath);
					propertiesMap.put(propertiesPath, properties);
				}
			}
		}
		if (properties == null) {
			result = null;
		}else {
			result=properties.getProperty(key);
		}
		return result;
	}
	
	/**
	 * 加载Properties
	 * @param propertiesPath
	 * @return 加载的Properties，路径为空或加载失败时为空的Properties
	 */
	private static Properties loadProperties(String propertiesPath){
		// Created up front so that every failure path returns this empty object instead of null.
		Properties properties = new Properties();
		if (propertiesPath != null && !"".equals(propertiesPath.trim())) {
			// getResourceAsStream returns null when nothing exists at the path; the leading slash
			// resolves it from the classpath root, not from this class's package.
			InputStream is = PropertiesHelper.class.getResourceAsStream(propertiesPath);
			try {
				if (is != null) {
					properties.load(is);
				} 
			} catch (IOException e) {				
				e.printStackTrace();
			}finally{
				if(is!=null){
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return properties;
	}
	
	public static boolean showDebug(){
		String key=PropertiesHelper.getValueA(PropertiesHelper.PROPERTIES_COMMON_PATH,PropertiesHelper.SHOW_DEBUG);
		boolean showDebug=false;
		// Only the exact lowercase "true" enables debugging; "True", " true " or a blank or
		// missing key all give false.
		if(key!=null&&!"".equals(key.trim())){
			showDebug="true".equals(key)?true:false;
		}
		return showDebug;
	}
}
