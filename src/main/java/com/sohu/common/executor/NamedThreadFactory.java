/*
 * Names each new thread with the fixed prefix plus a running number that starts at 1. For example,
 * prefix "io" gives "io #1", then "io #2". The counter is atomic, so concurrent newThread calls
 * never get the same number.
 */
package com.sohu.common.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {

	final String prefix;

	private final AtomicInteger threadNumber;
	final ThreadPoolHolder holder;

	NamedThreadFactory(ThreadPoolHolder holder, String prefix) {
		this.holder = holder;
		this.prefix = prefix;
		this.threadNumber = new AtomicInteger(1);
	}

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, prefix + " #" + threadNumber.getAndIncrement());
	}

}
