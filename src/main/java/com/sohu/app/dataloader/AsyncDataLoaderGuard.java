/*
 * Runs as an endless background loop over loaders registered with a data binder, keyed by the
 * binder's hashCode and held weakly so garbage-collected loaders drop out. Each pass removes
 * finished or collected entries, cancels any loader whose binder's current hashCode no longer
 * equals its key, then sleeps for an interval picked from the number cancelled.
 */
package com.sohu.app.dataloader;

import com.sohu.common.http.task.TaskStatus;
import com.sohu.common.log.LogHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class AsyncDataLoaderGuard extends Thread {
	private HashMap<Integer, WeakReference<AsyncDataLoader>> taskMap = new HashMap<Integer, WeakReference<AsyncDataLoader>>();
	private final static int BUSY_GUARD_INTEVAL = 1000;
	private final static int IDLE_GUARD_INTEVAL = 3000;
	private final static int DEFAULT_GUARD_INTERVAL = 2000;

	private final static int DECLINE_GUARD_INTERVAL_NUM = 5;
	private final static int INCREASE_GUARD_INTERVAL_NUM = 2;
	private int guardInterval = DEFAULT_GUARD_INTERVAL;

	private synchronized int clearExpiredTasks() {
		
		// 清除过期的任务
		Iterator<Map.Entry<Integer, WeakReference<AsyncDataLoader>>> it = taskMap.entrySet().iterator();
		WeakReference<AsyncDataLoader> asyncDataLoaderRef;
		AsyncDataLoader task;
		int key;
		int cancelTaskCount = 0;
		
		while (it.hasNext()) {
			Map.Entry<Integer, WeakReference<AsyncDataLoader>> entry = it.next();
			key = entry.getKey();
			asyncDataLoaderRef = entry.getValue();
			task = asyncDataLoaderRef.get();

			if (task == null) {
				it.remove();
			} else {
				if (task.getDataBinder().hashCode() != key) {
					task.cancel(true);
					it.remove();
					cancelTaskCount++;
				} else if (task.getStatus() == TaskStatus.FINISHED) {
					it.remove();
				}
			}
		}
		return cancelTaskCount;
	}

	/**
	 * More than five cancellations shortens the sleep to 1000 ms, fewer than two lengthens it to
	 * 3000 ms, and two to five give 2000 ms; for example three cancellations give 2000 ms.
	 */
	private void updateGuardInterval(int cancelTaskCount) {
		if (cancelTaskCount > DECLINE_GUARD_INTERVAL_NUM) {
			guardInterval = BUSY_GUARD_INTEVAL;
		} else if(cancelTaskCount < INCREASE_GUARD_INTERVAL_NUM) {
			guardInterval = IDLE_GUARD_INTEVAL;
		} else {
			guardInterval = DEFAULT_GUARD_INTERVAL;
		}
		LogHelper.warnTagged(AsyncDataProvider.TAG, "guardInterval = " + guardInterval);
	}

	/**
	 * Registering a second loader whose binder has the same hashCode replaces the earlier map
	 * entry, so the earlier loader is no longer tracked here.
	 */
	public synchronized void addAsyncDataLoader(AsyncDataLoader asyncDataLoader) {
		taskMap.put(Integer.valueOf(asyncDataLoader.getDataBinder().hashCode()), new WeakReference<AsyncDataLoader>(asyncDataLoader));
	}

	public AsyncDataLoaderGuard() {
	}

	@Override
	public void run() {
		while (true) {
			updateGuardInterval(clearExpiredTasks());
			try {
				sleep(guardInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
