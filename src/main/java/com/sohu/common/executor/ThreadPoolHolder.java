/*
 * Builds one executor with exactly two threads over an unbounded LinkedBlockingQueue. Extra tasks
 * wait in the queue instead of being rejected, and every thread is named after the holder's name.
 */
package com.sohu.common.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolHolder {

	ThreadPoolExecutor executor;
	LinkedBlockingQueue<Runnable> queue;
	ThreadFactory factory;

	public ThreadPoolHolder(String name) {
		queue = new LinkedBlockingQueue<Runnable>();
		factory = new NamedThreadFactory(this, name);
		executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS,
				queue, factory);
	}

}
