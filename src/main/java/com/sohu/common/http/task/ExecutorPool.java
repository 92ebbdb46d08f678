/*
 * Keeps one thread pool per tag, created on the first request and reused afterwards. getExecutor
 * is synchronized, so concurrent callers with the same tag share one PoolEntry instead of each
 * building their own.
 */
package com.sohu.common.http.task;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p><code>ExecutorPool</code> 线程池集合</p>
 *
 */
public final class ExecutorPool
{
	/** <p>线程池集合</p> **/
	private static final HashMap<String, PoolEntry> pools = new HashMap<String, PoolEntry>();

	/**
	 * <p>获取一个线程池对象</p>
	 * 
	 * @param tag String
	 * @return ThreadPoolExecutor
	 */
	public synchronized static ThreadPoolExecutor getExecutor(String tag)
	{
		PoolEntry entry = pools.get(tag);
		if (entry == null || entry.executor == null)
		{
			entry = new PoolEntry(tag);
			pools.put(tag, entry);
		}
		return entry.executor;
	}
}
