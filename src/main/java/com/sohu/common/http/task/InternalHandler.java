/*
 * Delivers task messages on the thread whose looper the handler was created with. Code 1 passes
 * the result, or null if the task was cancelled, to onPostExecute and marks the task FINISHED;
 * code 2 forwards progress; code 3 calls onCancelled.
 */
package com.sohu.common.http.task;

import android.os.Handler;
import android.os.Message;

/**
 * <p><code>InternalHandler</code> 处理器</p>
 */
final class InternalHandler extends Handler
{
	InternalHandler()
	{
	}

	/**
	 * <p>处理异步任务</p>
	 * 
	 * @param msg Message
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg)
	{
		AsyncResult result = (AsyncResult) msg.obj;
		switch (msg.what)
		{
			case 1: // 任务结果
				result.task.onPostExecute(result.task.isCancelled() ? null : result.data[0]);
				result.task.mStatus = TaskStatus.FINISHED;
				break;
			case 2: // 进度更新
				result.task.onProgressUpdate(result.data);
				break;
			case 3: // 任务取消
				result.task.onCancelled();
				break;
            default:
                break;
        }
	}
}
