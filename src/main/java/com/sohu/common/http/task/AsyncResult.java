package com.sohu.common.http.task;

/**
 * <p><code>AsyncResult</code> 异步结果对象</p>
 * 
 * @param <Data>
 */
final class AsyncResult<Data>
{
	/** <p>异步任务对象</p> */
	final AsyncTask2 task;
	
	/** <p>数据集合</p> */
	final Data[] data;

	/**
	 * <p>构造函数</p>
	 * 
	 * @param task AsyncTask2
	 * @param data Data[]
	 */
	AsyncResult(AsyncTask2 task, Data... data)
	{
		// Through varargs a single result becomes data[0]. The cancel message passes a null array.
		this.task = task;
		this.data = data;
	}
}
