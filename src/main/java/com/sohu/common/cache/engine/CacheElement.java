/*
 * Pairs a key and value with the name of their cache and stamps the creation time when the element
 * is built. Only the element attributes can be replaced later. isExpired measures the element's
 * age against the lifetime held in those attributes.
 */
package com.sohu.common.cache.engine;

import java.io.Serializable;

/**
 * 缓存元素：键、值、所属缓存名，创建时间与属性中的最长存活时间决定是否过期。
 */
public class CacheElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String cacheName;
	private final Serializable key;
	private final Serializable val;
	private final long createTime = System.currentTimeMillis();
	private ElementAttributes elementAttributes;

	public CacheElement(String cacheName, Serializable key, Serializable val) {
		this.cacheName = cacheName;
		this.key = key;
		this.val = val;
	}

	public String getCacheName() {
		return cacheName;
	}

	public Serializable getKey() {
		return key;
	}

	public Serializable getVal() {
		return val;
	}

	public ElementAttributes getElementAttributes() {
		return elementAttributes;
	}

	public void setElementAttributes(ElementAttributes elementAttributes) {
		this.elementAttributes = elementAttributes;
	}

	public boolean isExpired() {
		if (elementAttributes == null || elementAttributes.getMaxLifeSeconds() < 0)
			return false;
		// The age in milliseconds must strictly exceed the lifetime. For example, with
		// maxLifeSeconds 60 the element expires once more than 60000 ms have passed since
		// construction.
		return System.currentTimeMillis() - createTime > elementAttributes.getMaxLifeSeconds() * 1000;
	}
}
