/*
 * Abstract base for cache containers that leaves attribute storage to subclasses. The constructor
 * ignores its argument, and getStatus always reports 0.
 */
package com.sohu.common.cache.engine;

/**
 * 缓存容器基类
 */
public abstract class AbstractCache implements ICache {

	private static final long serialVersionUID = 1L;

	public AbstractCache(CacheAttributes attr) {
	}

	public abstract ElementAttributes getElementAttributes();

	public abstract void setElementAttributes(ElementAttributes elementAttributes);

	public abstract CacheAttributes getCacheAttributes();

	public abstract void setCacheAttributes(CacheAttributes cacheAttributes);

	/** 0：可用 */
	@Override
	public int getStatus() {
		return 0;
	}
}
