/*
 * Puts one memory cache in front of an ordered array of auxiliary caches behind the ICache
 * interface. Reads try the memory cache first, then each auxiliary cache in array order, and
 * return the first hit. Writes go to the memory cache and then to every auxiliary cache. A value
 * found only in an auxiliary cache is returned without being copied into memory.
 */
package com.sohu.common.cache.group;

import com.sohu.common.log.LogHelper;
import com.sohu.common.cache.engine.AbstractCache;
import com.sohu.common.cache.engine.CacheElement;
import com.sohu.common.cache.engine.ElementAttributes;
import com.sohu.common.cache.engine.ICache;

import java.io.Serializable;

/**
 * 类说明：内存优先，辅助其后的模式
 */
public class CompositeCache implements ICache {

	private static final long serialVersionUID = 1000091717841172788L;

	private final static String TAG = CompositeCache.class.getSimpleName();

	// 辅助缓存
	private AbstractCache[] auxCaches;
	// 内存缓存对象
	private AbstractCache memoryCache;
	// 属性
	private ElementAttributes elementAttributes;
	// 缓存组名
	private String cacheName;

	/**
	 * 构造方法
	 * 
	 * @param cacheName
	 *            缓存组名
	 * @param elementAttributes
	 *            属性
	 * @param memoryCache
	 *            内存缓存
	 * @param auxCaches
	 *            辅助缓存
	 */
	public CompositeCache(String cacheName,
			ElementAttributes elementAttributes, AbstractCache memoryCache,
			AbstractCache[] auxCaches) {
		// Arguments are stored as given. When memoryCache or auxCaches is null, get and put skip
		// that tier.
		this.cacheName = cacheName;
		this.elementAttributes = elementAttributes;
		this.memoryCache = memoryCache;
		this.auxCaches = auxCaches;
	}

	@Override
	public void init() {

	}

	@Override
	public void dispose() {

	}

	/**
	 * 获取缓存
	 * 
	 * @param key
	 *            缓存键
	 * @return 命中的缓存，未命中返回null
	 */
	@Override
	public CacheElement get(Serializable key) {
		// A null key is a miss, and no cache is consulted.
		if (null == key)
			return null;
		// 从内存中获取
		if (memoryCache != null) {
			CacheElement val = memoryCache.get(key);
			if (val != null) {
				LogHelper.debugTagged(TAG, "Memory cache hit");
				return val;
			}
		}

		// 内存中没有，则从辅助缓存中获取
		if (auxCaches != null && auxCaches.length > 0) {
			// Array order is priority. With auxCaches {A, B}, a key held by both returns A's
			// element, and B is never queried.
			for (AbstractCache auxCache : auxCaches) {
				CacheElement val = auxCache.get(key);
				if (val != null) {
					LogHelper.debugTagged(TAG, "Aux cache hit");
					return val;
				}
			}
		}
		return null;
	}

	@Override
	public boolean remove(Serializable key) {
		// 目前无实现
		return false;
	}

	/**
	 * 放入缓存
	 * 
	 * @param ele
	 *            缓存元素
	 */
	@Override
	public void put(CacheElement ele) {
		// Elements with a null key or a null value are dropped, so no tier receives them.
		if (ele != null && ele.getKey() != null && ele.getVal() != null) {
			// 放入内存
			if (memoryCache != null) {
				// When the memory tier is a MemLruCache, an element whose key is already cached
				// there stays unchanged in memory. The auxiliary tiers still receive the new
				// element.
				memoryCache.put(ele);
			}
			// 放入辅助缓存
			if (auxCaches != null) {
				for (AbstractCache auxCache : auxCaches) {
					auxCache.put(ele);
				}
			}
		}
	}

	@Override
	public void removeAll() {

	}

	/**
	 * @return the elementAttributes
	 */
	public ElementAttributes getElementAttributes() {
		return elementAttributes;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public String getCacheName() {
		return this.cacheName;
	}

	@Override
	public int getStatus() {
		return 0;
	}

}
