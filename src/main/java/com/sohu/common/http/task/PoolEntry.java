/*
 * Builds a pool of two threads named after the tag. With core and maximum both set to 2 and an
 * unbounded queue, a third concurrent task waits in workQueue instead of starting a new thread.
 */
package com.sohu.common.http.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p><code>PoolEntry</code> 线程池入口</p>
 */
final class PoolEntry
{
	
	/** <p>工作队列</p> */
	LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	
	/** <p>线程工厂</p> */
	ThreadFactory factory;
	
	/** <p>线程池</p> */
	ThreadPoolExecutor executor;

	/**
	 * <p>创建一个线程池</p>
	 * 
	 * @param tag String
	 */
	public PoolEntry(String tag)
	{
		this.factory = new NamedThreadFactory(this, tag);
		this.executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, workQueue, factory);
	}
}
