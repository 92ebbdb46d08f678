package com.sohu.common.task;

/**
 * 类说明：任务事件回调接口，用于上层代码控制task
 * 
 */
public interface TaskEventListener {

	/**
	 * 任务事件回调
	 * 
	 * @param event
	 *            任务事件
	 * @param data
	 *            需要的数据对象
	 */
	void onTaskEvent(TaskEvent event, Object data);

}
