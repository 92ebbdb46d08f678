/*
 * Ties the completion of a task's FutureTask to its InternalHandler. done runs once the callable
 * finishes or the future is cancelled. It reads the outcome with get, then posts message 1 with
 * the result, or message 3 when cancelled, so the task's callbacks run on the handler's thread.
 */
package com.sohu.common.http.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * <p><code>TaskFuture</code> 异步任务的FutureTask</p>
 */
final class TaskFuture extends FutureTask
{
    /** <p>异步任务</p> */
    final AsyncTask2 task;

    /**
     * <p>构造函数</p>
     *
     * @param task AsyncTask2
     * @param callable Callable
     */
    TaskFuture(AsyncTask2 task, Callable callable)
    {
        super(callable);
        this.task = task;
    }

    /**
     * <p>任务执行完成</p>
     */
    @Override
    protected final void done()
    {
        Object result = null;
        try
        {
            // get does not block here because done is only called after the future has completed.
            result = get();
        }
        catch (InterruptedException e)
        {
            // An interruption is only logged; the null result is still posted as message 1.
            Log.w(task.mTag, e);
        }
        catch (ExecutionException e)
        {
            throw new RuntimeException("An error occured while executing "
                    + "doInBackground()", e.getCause());
        }
        catch (CancellationException e)
        {
            // 3: 任务取消消息
            task.sHandler.obtainMessage(3, new AsyncResult<Object>(task, (Object[]) null)).sendToTarget();
            return;
        }
        catch (Throwable t)
        {
            throw new RuntimeException("An error occured while executing "
                    + "doInBackground()", t);
        }
        // 1: 任务结果消息
        task.sHandler.obtainMessage(1, new AsyncResult<Object>(task, result)).sendToTarget();
    }
}
