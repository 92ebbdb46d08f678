/*
 * Serializable per-element lifetime that starts at -1. copy carries that value into a new,
 * independent instance.
 */
package com.sohu.common.cache.engine;

import java.io.Serializable;

/**
 * 缓存元素属性：最长存活时间（秒），小于0表示永不过期。
 */
public class ElementAttributes implements Serializable {

	private static final long serialVersionUID = 1L;

	private long maxLifeSeconds = -1;

	public long getMaxLifeSeconds() {
		return maxLifeSeconds;
	}

	public ElementAttributes copy() {
		ElementAttributes attr = new ElementAttributes();
		attr.maxLifeSeconds = maxLifeSeconds;
		return attr;
	}
}
