/*
 * Holds cache elements in memory in a support-library LruCache, keyed by the string form of each
 * key. Each entry is weighed by the byte length of its value's string form, and least recently
 * used entries are evicted once the total passes the configured byte budget. The budget is read
 * only in the constructor, so a later setCacheAttributes call changes the stored attributes but
 * not the LruCache already built. put keeps whatever element is already stored under a key.
 */
package com.sohu.common.cache.engine.memory.lru;

import com.sohu.common.log.LogHelper;
import com.sohu.common.cache.engine.AbstractCache;
import com.sohu.common.cache.engine.CacheAttributes;
import com.sohu.common.cache.engine.CacheElement;
import com.sohu.common.cache.engine.ElementAttributes;

import java.io.Serializable;

/**
 * 类说明：内存缓存 LRU 实现对象 依赖于platform.android.support.v4.jar
 */
public class MemLruCache extends AbstractCache {

	private static final long serialVersionUID = -754321702003799401L;

	private final static String TAG = "MemLruCache";

	private ElementAttributes elementAttributes = new ElementAttributes();

	private MemCacheAttributes cacheAttributes = new MemCacheAttributes();

	// 内存缓存对象 v4包下
	private android.support.v4.util.LruCache<String, CacheElement> memoryCache;

	/**
	 * 构造方法
	 * 
	 * @param attr
	 *            缓存属性，为空时使用默认属性
	 */
	public MemLruCache(MemCacheAttributes attr) {
		super(attr);
		// A null argument keeps the default attributes, which gives a budget of 102400 bytes.
		if (null != attr) {
			cacheAttributes = attr;
		}
		memoryCache = new android.support.v4.util.LruCache<String, CacheElement>(
				cacheAttributes.getMemCacheByteSize()) {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * android.support.v4.util.LruCache#sizeOf(java.lang.Object,
			 * java.lang.Object)
			 */
			@Override
			protected int sizeOf(String key, CacheElement value) {
				if (value != null) {
					// Weight is counted in bytes of toString() in the platform default charset.
					// For example, a value whose string is "abc" weighs 3, so the budget limits
					// string bytes, not object memory.
					return value.getVal().toString().getBytes().length;
				} else {
					return 0;
				}
			}

		};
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
		if (memoryCache != null) {
			// Keys match by toString(), so two distinct keys with the same string share one entry.
			// A hit also makes the entry the most recently used.
			CacheElement val = memoryCache.get(key.toString());
			if (val != null) {
				LogHelper.debugTagged(TAG, "Memory cache hit");
				return val;
			}
		}
		return null;
	}

	/**
	 * 放入缓存，已存在相同键时不覆盖
	 */
	@Override
	public void put(CacheElement element) {
		// The lookup comes first, so an element already cached under the same key stays and the
		// new one is dropped. The lookup also refreshes that entry's recency.
		if (memoryCache != null
				&& memoryCache.get(element.getKey().toString()) == null) {
			memoryCache.put(element.getKey().toString(), element);
		}
	}

	/**
	 * 移除
	 * 
	 * @param key
	 *            缓存键
	 * @return 总是返回true
	 */
	@Override
	public boolean remove(Serializable key) {
		if (memoryCache != null) {
			memoryCache.remove(key.toString());
		}
		// Returns true whether or not the key was present.
		return true;
	}

	/**
	 * 清空缓存
	 */
	@Override
	public void removeAll() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	@Override
	public void init() {

	}

	@Override
	public int getSize() {
		int size = 0;
		if (memoryCache != null) {
			// LruCache.size() is the sum of sizeOf over all entries, so this is bytes, not an
			// entry count.
			size = memoryCache.size();
		}
		return size;
	}

	/**
	 * @return the elementAttributes
	 */
	@Override
	public ElementAttributes getElementAttributes() {
		return elementAttributes;
	}

	/**
	 * @param elementAttributes
	 *            the elementAttributes to set
	 */
	@Override
	public void setElementAttributes(ElementAttributes elementAttributes) {
		this.elementAttributes = elementAttributes;
	}

	/**
	 * @return the attributes
	 */
	@Override
	public CacheAttributes getCacheAttributes() {
		return cacheAttributes;
	}

	/**
	 * @param cacheAttributes
	 *            the cacheAttributes to set
	 */
	@Override
	public void setCacheAttributes(CacheAttributes cacheAttributes) {
		if (cacheAttributes == null)
			return;
		// Attributes of any other type are ignored, and even accepted ones do not resize the
		// existing LruCache.
		if (cacheAttributes instanceof MemCacheAttributes) {
			this.cacheAttributes = (MemCacheAttributes) cacheAttributes;
		}
	}

	@Override
	public void dispose() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.common.cache.engine.AbstractCache#getCacheName()
	 */
	@Override
	public String getCacheName() {
		// The name comes from the current attributes, so it follows setCacheAttributes.
		return cacheAttributes.getCacheName();
	}

}
