package com.sohu.common.cache;

import com.sohu.common.cache.engine.CacheElement;
import com.sohu.common.cache.engine.ElementAttributes;
import com.sohu.common.cache.engine.control.CompositeCacheManager;
import com.sohu.common.cache.group.CompositeCache;

import java.io.Serializable;

/**
 * 对缓存组访问的封装类。
 * 
 */
public class CompositeCacheAccess {

	/**
	 * Set once in the constructor; every operation below delegates to it.
	 */
	protected CompositeCache cache = null;

	/** The cache manager used to look up cache groups. */
	private static CompositeCacheManager cacheMgr = null;

	/**
	 * Constructor for a composite cache access
	 * 
	 * @param pCache the cache to access
	 */
	protected CompositeCacheAccess(CompositeCache pCache) {
		cache = pCache;
	}

	protected static void ensureCompositeCacheManager() {
		// Locks on CacheAccess.class, so this lazy init shares its lock with anything else that
		// locks that class.
		synchronized (CacheAccess.class) {
			if (cacheMgr == null) {
				// Created once and shared by every wrapper built afterwards.
				cacheMgr = CompositeCacheManager.getInstance();
			}
		}
	}

	/**
	 * 通过缓存组名字来获取指定的缓存组
	 * 
	 * @param cacheGroupName
	 * @return
	 */
	public static CompositeCacheAccess getInstance(String cacheGroupName) {
		// Ensure we have a cache manager.
		CompositeCacheAccess.ensureCompositeCacheManager();

		// Each call returns a new wrapper object.
		return new CompositeCacheAccess(cacheMgr.getCache(cacheGroupName));
	}

	/**
	 * Remove all of the elements from the cache.
	 */
	public void clear() throws Exception {
		cache.removeAll();
	}

	/**
	 * Disposes the underlying cache.
	 */
	public void dispose() {
		cache.dispose();
	}

	/**
	 * Returns the value for the key.
	 * 
	 * @param key A key that was used to store an object in the cache.
	 * @return The stored object, or null if there is none.
	 */
	public Object get(Object key) {
		// A key that is not Serializable throws ClassCastException here.
		CacheElement en = cache.get((Serializable) key);
		if (en != null) {
			return en.getVal();
		} else {
			return null;
		}
	}

	/** 取得指定名字的元素 */
	public CacheElement getCacheElement(Object key) {
		return cache.get((Serializable) key);
	}

	/**
	 * Gets the default elementAttributes.
	 * 
	 * @return The defaultElementAttributes value
	 */
	public ElementAttributes getDefaultElementAttributes() {
		return cache.getElementAttributes();
	}

	/**
	 * Puts a value in the cache. The object must be Serializable.
	 * 
	 * @param key A key to uniquily identify this object in the cache.
	 * @param value An value to be stored in the cache.
	 */
	public void put(Object key, Object value) throws Exception {
		// Uses the cache's default attributes.
		put(key, value, cache.getElementAttributes());
	}

	/**
	 * Puts a value in the cache. The object must be Serializable.
	 * 
	 * @param key A key to uniquily identify this object in the cache.
	 * @param value An value to be stored in the cache.
	 * @param attr the attributes of the element.
	 * 
	 */
	public void put(Object key, Object value, ElementAttributes attr) throws Exception {
		// First do some error checking.
		if (key == null) {
			// The null checks run before the Serializable casts below.
			throw new Exception("Key must not be null");
		} else if (value == null) {
			throw new Exception("Value must not be null");
		}

		// Put the object in the cache.
		try {
			// A key or value that is not Serializable fails the cast and is rethrown below.
			CacheElement ce = new CacheElement(cache.getCacheName(), (Serializable) key, (Serializable) value);

			ce.setElementAttributes(attr);

			cache.put(ce);
		} catch (Exception ex) {
			// Any failure, including a failed cast, surfaces as a plain Exception wrapping the
			// cause.
			throw new Exception(ex);
		}
	}

	/**
	 * Puts a value in the cache. The object must be Serializable. putSafe throws an
	 * exception if the object exists in the cache already.
	 * 
	 * @param key A key to uniquily identify this object in the cache.
	 * @param value An value to be stored in the cache.
	 * 
	 * 
	 */
	public void putSafe(Object key, Object value) throws Exception {
		// Any existing entry for the key, whatever its value, makes this throw.
		if (cache.get((Serializable) key) != null) {
			throw new Exception("putSafe failed.  Object exists in the cache for key [" + key
					+ "].  Remove first or use a non-safe put to override the value.");
		}
		put(key, value);
	}

	/**
	 * Removes a value from the cache.
	 * 
	 * @param key
	 */
	public void remove(Object key) {
		cache.remove((Serializable) key);
	}

	/**
	 * Replaces the ElementAttributes of an item already in the cache with the given ones.
	 * 
	 * @param key
	 * @param attr
	 * @exception Exception if the item is not in the cache
	 */
	public void resetElementAttributes(Object key, ElementAttributes attr) throws Exception {
		CacheElement ce = cache.get((Serializable) key);
		if (ce != null) {
			// Stores the element again under its stored key and value with the new attributes,
			// replacing the old element.
			put(ce.getKey(), ce.getVal(), attr);
		} else {
			throw new Exception("Object for name [" + key + "] is not in the cache");
		}
	}

}
