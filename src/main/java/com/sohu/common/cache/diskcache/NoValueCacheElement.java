/*
 * Builds a cache element whose value is always null. The val argument is ignored, and only the
 * cache name, key and element attributes are kept.
 */
package com.sohu.common.cache.diskcache;

import com.sohu.common.cache.engine.CacheElement;
import com.sohu.common.cache.engine.ElementAttributes;

import java.io.Serializable;

/**
 * 不含值的缓存元素头，磁盘文件中先于完整元素写入。
 */
public class NoValueCacheElement extends CacheElement {

	private static final long serialVersionUID = 1L;

	public NoValueCacheElement(String cacheName, Serializable key, Serializable val,
			ElementAttributes attr) {
		super(cacheName, key, null);
		setElementAttributes(attr);
	}
}
