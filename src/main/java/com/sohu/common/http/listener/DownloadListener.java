package com.sohu.common.http.listener;

import com.sohu.common.http.task.HttpTask;

/**
 * <p><code>DownloadListener</code> HTTP下载任务监听器</p>
 */
public interface DownloadListener {
	
	/**
	 * <p>HTTP任务执行完毕</p>
	 * @param task HTTP任务抽象对象
	 * @param data 下载后的数据
	 */
	public void downloadEnd(HttpTask task, Object data);
}
