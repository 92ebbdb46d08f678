package com.sohu.common.http.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p><code>NamedThreadFactory</code> 线程命名</p>
 */
final class NamedThreadFactory implements ThreadFactory
{
    
    /** <p>所属线程池入口</p> */
    final PoolEntry owner;
    
    /** <p>线程名称前缀</p> */
    final String namePrefix;
    
    /** <p>线程计数器</p> */
    private final AtomicInteger threadCounter;

	/**
	 * <p>构造函数</p>
	 * 
	 * @param e PoolEntry
	 * @param name String
	 */
    NamedThreadFactory(PoolEntry e, String name)
    {
        owner = e;
        namePrefix = name;
        this.threadCounter = new AtomicInteger(1);
    }

	/**
	 * <p>创建新的线程</p>
	 * 
	 * @param r Runnable
	 * @return Thread
	 */
	@Override
	public final Thread newThread(Runnable r)
	{
		// Threads are named "tag #1", "tag #2" and so on. The atomic counter keeps names unique
		// when threads are created concurrently; each pool numbers its own.
		return new Thread(r, namePrefix + " #" + threadCounter.getAndIncrement());
	}
}
