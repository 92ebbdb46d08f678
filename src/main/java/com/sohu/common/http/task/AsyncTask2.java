package com.sohu.common.http.task;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <p><code>AsyncTask2</code> 异步任务抽象</p>
 */
public abstract class AsyncTask2<Params, Progress, Result>
{
	/**
	 * TaskFuture and InternalHandler use the literals 1, 2 and 3 for these codes, so keep them in
	 * sync.
	 */
	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;
	private static final int MESSAGE_POST_CANCEL = 0x3;

	/**
	 * A Handler created with no Looper argument binds to the constructing thread's Looper.
	 * Construct the task on a Looper thread, usually the main thread, so callbacks run there.
	 */
	InternalHandler sHandler = new InternalHandler();

	final String mTag;

	private final ParamsCallable<Params, Result> mWorker;

	private final FutureTask<Result> mFuture;

	/**
	 * Volatile because execute writes it on the caller's thread and the handler writes FINISHED on
	 * its own thread.
	 */
	volatile TaskStatus mStatus = TaskStatus.PENDING;

	protected ThreadPoolExecutor mThreadPoolExecutor = null;

	/**
	 * <p>构造函数</p>
	 * 
	 * @param tag String
	 */
	public AsyncTask2(String tag)
	{
		this.mTag = tag;
		this.mWorker = new BackgroundCallable(this);
		this.mFuture = new TaskFuture(this, mWorker);
	}

	/**
	 * <p>任务执行结束</p>
	 * 
	 * @param result
	 */
	private void finish(Result result)
	{
		onPostExecute(isCancelled() ? null : result);
		mStatus = TaskStatus.FINISHED;
	}

	/**
	 * <p>取消任务执行</p>
	 *  
	 * @param mayInterruptIfRunning boolean
	 * @return boolean
	 */
	public final boolean cancel(boolean mayInterruptIfRunning)
	{
		// Any exception from cancel is swallowed and reported as false.
		try
		{
			return mFuture.cancel(mayInterruptIfRunning);
		}
		catch (Exception e)
		{
			// ignore
		}
		return false;
	}

	/**
	 * <p>线程后台执行多参数</p>
	 * 
	 * @param params Params
	 * @return Result
	 */
	abstract protected Result doInBackground(Params... params);

	/**
	 * <p>扩展任务执行</p>
	 * 
	 * @param params Params
	 * @return AsyncTask2
	 */
	public final AsyncTask2<Params, Progress, Result> execute(Params... params)
	{
		// A task runs at most once. Calling execute again while RUNNING or FINISHED throws.
		if(mStatus != TaskStatus.PENDING){
			switch (mStatus){
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
							+ "(a task can be executed only once)");
			}
		}

		mStatus = TaskStatus.RUNNING;

		// onPreExecute runs on the caller's thread, before the work is queued.
		onPreExecute();

		// Params are set before the future is submitted, so the worker thread sees them.
		mWorker.params = params;

		// An executor set by the caller takes priority over the shared pool for this tag.
		if (mThreadPoolExecutor != null)
		{
			mThreadPoolExecutor.execute(mFuture);
		}
		else
		{
			ExecutorPool.getExecutor(mTag).execute(mFuture);
		}

		return this;
	}

	/**
	 * <p>获取任务执行结果</p>
	 * 
	 * @return Result
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public final Result get() throws InterruptedException, ExecutionException
	{
		return mFuture.get();
	}

    /**
     * <p>获取任务执行结果</p>
     *
     * @param timeout long
     * @param unit TimeUnit
     * @return Result
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
	public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
	{
		return mFuture.get(timeout, unit);
	}

    /**
     * <p>获取任务状态</p>
     * @return TaskStatus
     */
	public final TaskStatus getStatus()
	{
		return mStatus;
	}

    /**
     * <p>任务是否取消</p>
     * @return boolean
     */
	public final boolean isCancelled()
	{
		return mFuture.isCancelled();
	}

	/**
	 * <p>任务取消时执行</p>
	 */
	protected void onCancelled()
	{
	}

	/**
	 * <p>任务执行后执行</p>
	 * @param result Result
	 */
	protected void onPostExecute(Result result)
	{
	}

	/**
	 * <p>任务执行前执行</p>
	 */
	protected void onPreExecute()
	{
	}

	/**
	 * <p>执行进度更新</p>
	 * @param values Progress[]
	 */
	protected void onProgressUpdate(Progress... values)
	{
	}

	/**
	 * <p>数据更新</p>
	 * @param values Progress[]
	 */
	protected final void publishProgress(Progress... values)
	{
		// Progress is delivered on the handler's thread, not the worker thread.
		sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new AsyncResult<Progress>(this, values)).sendToTarget();
	}
}
