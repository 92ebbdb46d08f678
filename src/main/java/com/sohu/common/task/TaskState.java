/*
 * A fixed set of six task states compared by identity, as TaskManager does with ==. toString
 * returns the label, and TaskManager.hasTaskInState matches on that label. For example,
 * "state_running" finds a RUNNING task.
 */
package com.sohu.common.task;

/**
 * 类说明：任务状态
 */
public final class TaskState {

	/**
	 * 等待中
	 */
	public final static TaskState WAITING = new TaskState("state_waitting");
	/**
	 * 执行中
	 */
	public final static TaskState RUNNING = new TaskState("state_running");
	/**
	 * 已停止
	 */
	public final static TaskState STOPPED = new TaskState("state_stopped");
	/**
	 * 取消
	 */
	public final static TaskState CANCELED = new TaskState("state_canceled");
	/**
	 * 已完成
	 */
	public final static TaskState FINISHED = new TaskState("state_finished");
	/**
	 * 异常
	 */
	public final static TaskState EXCEPTION = new TaskState("state_exception");

	/**
	 * 任务状态
	 */
	private final String label;

	/**
	 * 设置任务状态
	 * 
	 * @param label
	 *            状态名
	 */
	private TaskState(String label) {
		this.label = label;
	}

	/**
	 * 任务状态转换为字符串形式
	 */
	@Override
	public final String toString() {
		return label;
	}

}
