/*
 * Base for runnable tasks, holding a task's info, state, last event, stop way and listeners. Each
 * on* hook only forwards the matching TaskEvent to the event listener, if one is set.
 * TaskManager.addTask installs a listener that records the event, updates the state and notifies
 * observers. taskRondom is a millisecond timestamp token. That listener renews it under
 * stateWriteLock when a task is stopped or cancelled, so code holding an earlier value can tell it
 * changed.
 */
package com.sohu.common.task;

/**
 * 类说明：基础实现类
 */
public abstract class BaseTask implements Task {

	/**
	 * 任务进度时间间隔
	 */
	public final static int PROGRESS_TIME = 2000;
	/**
	 * 连接超时,15秒
	 */
	public final static int CONNECT_TIME_OUT = 15000;
	/**
	 * 读资源超时,15秒
	 */
	public final static int READ_TIME_OUT = 15000;
	/**
	 * 缓存字节数，100K
	 */
	public final static int CACHE_SIZE = 100 * 1024;

	/**
	 * 手动停止
	 */
	public final static String STOP_MAN_MADE = "stop_man_made";
	/**
	 * 自动停止
	 */
	public final static String STOP_AUTO = "stop_auto";

	/**
	 * 停止方式
	 */
	private String stopWay;
	/**
	 * 任务状态
	 */
	private TaskState taskState;

	/**
	 * 任务事件
	 */
	private TaskEvent taskEvent;
	/**
	 * 任务信息
	 */
	private TaskInfo taskInfo;
	/**
	 * 状态回调接口
	 */
	protected TaskStatusListener taskStatusListener;
	/**
	 * 任务进度回调接口
	 */
	protected TaskProgressListener taskProgressListener;
	/**
	 * 任务事件回调接口，重要行为
	 */
	private TaskEventListener taskEventListener;

	/**
	 * 锁对象，用于与外界实现同步
	 */
	protected Object stateWriteLock = new Object();
	/**
	 * 任务唯一标识
	 */
	private long taskRondom;
	{
		/* 为了任务唯一标识 */
		taskRondom = System.currentTimeMillis();
	}

	/**
	 * 获取同步锁对象，与外界进行同步
	 */
	public Object getStateWriteLock() {
		// The manager's listener writes the token, stop way and state together inside one block
		// synchronized on this object. A task that also synchronizes on it sees all three change
		// at once.
		return stateWriteLock;
	}

	/**
	 * 获取停止方式
	 */
	public String getStopWay() {
		return stopWay;
	}

	/**
	 * 获取任务事件
	 */
	public final TaskEvent getTaskEvent() {
		return taskEvent;
	}

	/**
	 * 获取任务事件回调接口
	 * 
	 * @return the taskEventListener
	 */
	public TaskEventListener getTaskEventListener() {
		return taskEventListener;
	}

	/**
	 * 获取任务进度回调接口
	 * 
	 * @return the taskProgressListener
	 */
	public TaskProgressListener getTaskProgressListener() {
		return taskProgressListener;
	}

	/**
	 * 获取任务信息
	 */
	public TaskInfo getTaskInfo() {
		return taskInfo;
	}

	/**
	 * 任务事件发生后处理数据库记录，由任务管理器调用
	 */
	public void resovleDB(TaskEvent taskEvent) {
	}

	/**
	 * 任务事件发生后处理本地文件，由任务管理器调用
	 */
	public void resovleFile(TaskEvent taskEvent) {
	}

	/**
	 * 获取任务唯一标识
	 */
	public long getTaskRomdom() {
		// The value is the creation time in milliseconds, or the time of the last setTaskRondom
		// call.
		return taskRondom;
	}

	/**
	 * 获取当前任务状态
	 */
	@Override
	public final TaskState getTaskState() {
		return taskState;
	}

	/**
	 * 获取状态回调接口
	 * 
	 * @return the taskStatusListener
	 */
	public TaskStatusListener getTaskStatusListener() {
		return taskStatusListener;
	}

	/**
	 * 任务取消状态时被调用
	 */
	public void onCancel() {
		// This only notifies. The change to CANCELED, the removal from the manager's list and the
		// observer notification all happen in the manager's listener.
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.CANCEL, null);
		}
	}

	/**
	 * 任务在执行过程中发生异常时被调用
	 */
	public void onException() {
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.EXCEPTION, null);
		}
	}

	/**
	 * 任务在执行完成时被调用
	 */
	public void onFinish() {
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.FINISH, null);
		}
	}

	/**
	 * 任务在进度更新时被调用
	 * 
	 * @param now
	 *            已经完成的进度
	 * @param total
	 *            总进度
	 */
	public void onRefreshDatas(long now, long total) {
		if (taskProgressListener != null) {
			// 进度回调接口暂无回调方法
		}
	}

	/**
	 * 任务在进度更新时被调用， 需要刷新界面进度
	 * 
	 */
	public void onRefreshUI() {
		// REFRESH changes no state. Through the manager's listener it still triggers resovleDB,
		// resovleFile and an observer notification.
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.REFRESH, null);
		}
	}

	/**
	 * 任务在执行时被调用
	 */
	public void onRun() {
		// Through the manager's listener, RUN moves the state to RUNNING. Without a listener the
		// state stays as it was.
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.RUN, null);
		}
	}

	/**
	 * 任务在第一次执行时被调用
	 */
	public void onRunFirst() {
		// FIRST is recorded as the task event but leaves the state unchanged.
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.FIRST, null);
		}
	}

	/**
	 * 任务启动时被调用
	 */
	public void onStart() {
		// TaskManager.addTask fires ADD just before submitting the task. The state is already
		// WAITING then, and ADD leaves it there.
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.ADD, null);
		}
	}

	/**
	 * 任务在停止时被调用
	 */
	@Override
	public void onStop(String way) {
		// way travels as the event data and becomes the stop way, for example STOP_MAN_MADE. With
		// no listener the call does nothing, so neither the state nor the token changes.
		if (taskEventListener != null) {
			taskEventListener.onTaskEvent(TaskEvent.STOP, way);
		}
	}

	/**
	 * 设置停止方式
	 * 
	 * @param stopWay
	 *            停止方式
	 */
	public void setStopWay(String stopWay) {
		this.stopWay = stopWay;
	}

	/**
	 * 设置任务事件
	 * 
	 * @param taskEvent
	 *            任务事件
	 */
	public void setTaskEvent(TaskEvent taskEvent) {
		this.taskEvent = taskEvent;
	}

	/**
	 * 设置任务事件回调接口事件
	 * 
	 * @param taskEventListener
	 *            the taskEventListener to set
	 */
	public void setTaskEventListener(TaskEventListener taskEventListener) {
		this.taskEventListener = taskEventListener;
	}

	/**
	 * 设置任务信息
	 * 
	 * @param taskInfo
	 *            任务信息
	 */
	public void setTaskInfo(TaskInfo taskInfo) {
		this.taskInfo = taskInfo;
	}

	/**
	 * 设置任务进度回调接口
	 * 
	 * @param taskProgressListener
	 *            the taskProgressListener to set
	 */
	public void setTaskProgressListener(
			TaskProgressListener taskProgressListener) {
		this.taskProgressListener = taskProgressListener;
	}

	/**
	 * 以当前时间重置任务唯一标识
	 */
	public void setTaskRondom() {
		// The manager's listener calls this on STOP and CANCEL while holding stateWriteLock.
		this.taskRondom = System.currentTimeMillis();
	}

	/**
	 * 设置当前任务状态
	 * 
	 * @param taskState
	 *            任务状态
	 */
	public void setTaskState(TaskState taskState) {
		this.taskState = taskState;
	}

	/**
	 * 设置状态回调接口
	 * 
	 * @param taskStatusListener
	 *            the taskStatusListener to set
	 */
	public void setTaskStatusListener(TaskStatusListener taskStatusListener) {
		this.taskStatusListener = taskStatusListener;
	}

}
