/*
 * Observer payload that holds the manager's live task list and the task that changed, which is
 * null after addObserver.
 */
package com.sohu.common.task.manager;

import com.sohu.common.task.Task;

import java.util.ArrayList;

/**
 * 类说明：任务快照，通过观察者模式将快照状态与UI进行同步
 */
public final class TaskSnapshot {

	public Task currentTask;
	public ArrayList<Task> tasks;

}
