/*
 * Hands out one executor per name from a static map and creates a ThreadPoolHolder on the first
 * request. Because the method is synchronized, concurrent first calls for the same name share one
 * pool.
 */
package com.sohu.common.executor;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 管理ExecutorService
 */
public final class ThreadPoolManager {

	private static final HashMap<String, ThreadPoolHolder> pools = new HashMap<String, ThreadPoolHolder>();

	/**
	 * 获取线程池，以名字唯一
	 * 
	 * @param name
	 *            线程池名
	 */
	public static synchronized ThreadPoolExecutor getExecutor(String name) {
		ThreadPoolHolder poolHolder = pools.get(name);
		// A holder whose executor is null is replaced by a new one.
		if (poolHolder == null || poolHolder.executor == null) {
			poolHolder = new ThreadPoolHolder(name);
			pools.put(name, poolHolder);
		}
		return poolHolder.executor;
	}

}
