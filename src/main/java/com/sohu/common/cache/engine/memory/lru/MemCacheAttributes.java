/*
 * Cache attributes for the in-memory LRU cache that add one setting, a byte budget. It defaults to
 * 100 * 1024 = 102400 and is read once, when MemLruCache builds its LruCache.
 */
package com.sohu.common.cache.engine.memory.lru;

import com.sohu.common.cache.engine.CacheAttributes;

/**
 * 类说明：缓存策略，lru
 */
public class MemCacheAttributes extends CacheAttributes {

	private static final long serialVersionUID = 4847897197865526452L;

	// 默认内存缓存字节大小
	private static final int DEFAULT_MEM_CACHE_BTYE_SIZE = 100 * 1024;

	// 内存缓存字节大小
	private int memCacheByteSize = DEFAULT_MEM_CACHE_BTYE_SIZE;

	/**
	 * @return the memCacheByteSize
	 */
	public int getMemCacheByteSize() {
		return memCacheByteSize;
	}

	/**
	 * @param memCacheByteSize
	 *            the memCacheByteSize to set
	 */
	public void setMemCacheByteSize(int memCacheByteSize) {
		this.memCacheByteSize = memCacheByteSize;
	}

}
