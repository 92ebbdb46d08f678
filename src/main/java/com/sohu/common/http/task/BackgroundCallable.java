/*
 * Runs the owning task's doInBackground at background thread priority, using the params stored by
 * execute. Any exception is swallowed, so the future completes with a null result.
 */
package com.sohu.common.http.task;

import android.os.Process;

/**
 * <p><code>BackgroundCallable</code> Callable任务</p>
 */
final class BackgroundCallable extends ParamsCallable
{
	/** <p>异步任务</p> */
	final AsyncTask2 task;

	BackgroundCallable(AsyncTask2 task)
	{
		this.task = task;
	}

	@Override
	public final Object call()
	{
		Object result = null;
		try
		{
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			result = task.doInBackground(params);
		}
		catch (Exception ignored)
		{
		}
		return result;
	}
}
