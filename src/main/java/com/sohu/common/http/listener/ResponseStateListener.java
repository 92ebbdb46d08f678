package com.sohu.common.http.listener;

import com.sohu.common.http.task.HttpTask;

/**
 * <p>
 * <code>ResponseStateListener</code> 请求相应状态监听接口
 * </p>
 * <ul>
 * <li>0:正常</li>
 * <li>1:请求超时</li>
 * <li>2:内存不足</li>
 * <li>3:IO异常</li>
 * <li>4:返回数据为空</li>
 * </ul>
 */
public interface ResponseStateListener {
	
	/**
	 * <p>
	 * 设置请求返回状态
	 * </p>
	 * 
	 * @param task HTTP任务抽象对象
	 * @param state int
	 */
	public void setHttpResponseState(HttpTask task, int state);
}
