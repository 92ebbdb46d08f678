package com.sohu.common.task;

/**
 * 类说明：任务所需信息
 */
public interface TaskInfo {

	/**
	 * 任务唯一键，同一键的任务在管理器中只存在一个
	 */
	String getKey();

	/**
	 * 执行该任务的BaseTask子类名
	 */
	String getTaskClassName();

}
