/*
 * Names the shared string cache group and returns its CompositeCacheAccess handle, so every caller
 * reads and writes under one group key.
 */
package com.sohu.app.cache;

import com.sohu.common.cache.CompositeCacheAccess;

/**
 * 客户端缓存入口：接口返回的字符串按 url.hashCode() 存于 "string" 缓存组。
 */
public class SohuVideoPhoneCache {

	public static final String STRING_CACHE = "string";

	public static CompositeCacheAccess getStringCache() {
		return CompositeCacheAccess.getInstance(STRING_CACHE);
	}
}
