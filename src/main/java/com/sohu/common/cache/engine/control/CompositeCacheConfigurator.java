/*
 * Builds a composite cache for one name. It takes the caller's element attributes, or the
 * manager's defaults when the caller passes null, and hands them to a new LRU memory cache named
 * after the group. That memory cache is then wrapped together with an empty auxiliary array. Each
 * call creates fresh caches, and the manager is consulted only for the default attributes.
 */
package com.sohu.common.cache.engine.control;

import com.sohu.common.cache.engine.AbstractCache;
import com.sohu.common.cache.engine.ElementAttributes;
import com.sohu.common.cache.engine.memory.lru.MemCacheAttributes;
import com.sohu.common.cache.engine.memory.lru.MemLruCache;
import com.sohu.common.cache.group.CompositeCache;

/**
 * 按名称构建缓存组：LRU 内存缓存，无辅助缓存。
 */
public class CompositeCacheConfigurator {

	private final CompositeCacheManager manager;

	public CompositeCacheConfigurator(CompositeCacheManager manager) {
		this.manager = manager;
	}

	public CompositeCache parseCompositeCache(String name, ElementAttributes defaultEleAttr) {
		ElementAttributes elementAttr = defaultEleAttr != null ? defaultEleAttr
				: manager.getDefaultElementAttributes();
		MemCacheAttributes memAttr = new MemCacheAttributes();
		memAttr.setCacheName(name);
		MemLruCache memoryCache = new MemLruCache(memAttr);
		memoryCache.setElementAttributes(elementAttr);
		return new CompositeCache(name, elementAttr, memoryCache, new AbstractCache[0]);
	}
}
