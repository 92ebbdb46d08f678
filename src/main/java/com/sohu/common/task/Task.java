package com.sohu.common.task;

/**
 * 类说明：任务基础类，单一操作任务，即子任务
 */
public interface Task extends Runnable {

	/**
	 * 外部停止接口
	 */
	void onStop(String way);

	/**
	 * 获取任务状态
	 */
	TaskState getTaskState();

}
