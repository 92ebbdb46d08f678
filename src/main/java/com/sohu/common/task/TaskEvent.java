/*
 * A fixed set of eight task events. The private constructor prevents new instances, so events are
 * compared by identity (==), as TaskManager does. hashCode is derived from the name, while equals
 * stays identity-based.
 */
package com.sohu.common.task;

/**
 * 类说明：任务事件
 */
public final class TaskEvent {

	/**
	 * 停止中
	 */
	public final static TaskEvent STOP = new TaskEvent("event_stop");
	/**
	 * 取消
	 */
	public final static TaskEvent CANCEL = new TaskEvent("event_cancel");
	/**
	 * 完成
	 */
	public final static TaskEvent FINISH = new TaskEvent("event_finish");
	/**
	 * 第一次运行
	 */
	public final static TaskEvent FIRST = new TaskEvent("event_first");
	/**
	 * 加入任务列表
	 */
	public final static TaskEvent ADD = new TaskEvent("event_add");
	/**
	 * 刷新状态
	 */
	public final static TaskEvent REFRESH = new TaskEvent("event_refresh");
	/**
	 * 运行时
	 */
	public final static TaskEvent RUN = new TaskEvent("event_run");
	/**
	 * 运行异常
	 */
	public final static TaskEvent EXCEPTION = new TaskEvent("event_exception");

	/**
	 * 事件名
	 */
	private final String name;

	/**
	 * 设置事件名
	 * 
	 * @param name
	 *            事件名
	 */
	private TaskEvent(String name) {
		// The name is used only by hashCode.
		this.name = name;
	}

	/**
	 * 获取hashCode
	 */
	@Override
	public final int hashCode() {
		return name.hashCode();
	}

}
