/*
 * Serializable holder for a cache's name. copy returns a new instance with the same name, so
 * renaming the copy leaves the original unchanged.
 */
package com.sohu.common.cache.engine;

import java.io.Serializable;

/**
 * 缓存容器属性
 */
public class CacheAttributes implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cacheName;

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public CacheAttributes copy() {
		CacheAttributes attr = new CacheAttributes();
		attr.cacheName = cacheName;
		return attr;
	}
}
