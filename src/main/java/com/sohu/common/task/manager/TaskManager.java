/*
 * Keeps one named manager per key, each with its own task list and a thread pool of 2 to 5 threads
 * over a 20-slot queue. addTask builds a task from a class name, attaches a listener, records the
 * task and submits it. From then on the task reports its progress through that listener. The
 * listener sets the state, lets the task update its database and file records, removes finished or
 * cancelled tasks from the list, and notifies observers. Observers receive TaskSnapshot objects
 * that hold the live list. Every change to the list happens while synchronized on the list.
 */
package com.sohu.common.task.manager;

import com.sohu.common.log.LogHelper;
import com.sohu.common.task.BaseTask;
import com.sohu.common.task.Task;
import com.sohu.common.task.TaskEvent;
import com.sohu.common.task.TaskEventListener;
import com.sohu.common.task.TaskInfo;
import com.sohu.common.task.TaskState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 类说明：任务管理器，负责实现任务调度，并且负责与界面层交互等
 * 
 */
public final class TaskManager extends Observable {
	/**
	 * 未找到
	 */
	public final int NOT_FOUND;
	/**
	 * 无效的
	 */
	public final int INVALID;
	/**
	 * Holds tasks that are waiting, running, stopped or in error. Finished and cancelled tasks are
	 * removed by the listener. Stopped tasks stay until a new task with the same key replaces
	 * them.
	 */
	private ArrayList<Task> tasks;
	private final int[] emptyIds = new int[0];
	/** 线程池 */
	ThreadPoolExecutor executor = null;
	/** 核心线程数 */
	private int corePoolSize = 2;
	/** 最大线程数 */
	private int maximumPoolSize = 5;
	/** 超时时间 */
	private long keepAliveTime = 1;
	/** 队列容量 */
	private int queueCapacity = 20;

	private static HashMap<String, TaskManager> instances = new HashMap<String, TaskManager>();
	private static Object lock = new Object();

	/**
	 * 获取单例对象
	 * 
	 * @param key
	 *            管理器名
	 * @return 该名字对应的管理器
	 */
	public static TaskManager getInstance(String key) {

		TaskManager managerInstance;
		// The check outside the lock skips locking once a manager exists. The second check inside
		// the lock stops two threads from creating two managers for one key.
		if (instances.get(key) == null) {
			synchronized (lock) {
				if (instances.get(key) == null) {
					managerInstance = new TaskManager();
					instances.put(key, managerInstance);
				}
			}
		}
		return instances.get(key);
	}

	/**
	 * 设置类属性
	 */
	protected TaskManager() {
		tasks = new ArrayList<Task>();
		NOT_FOUND = -1;
		INVALID = -2;
		// With core 2, max 5 and a queue of 20, the pool runs 2 tasks and queues the next 20, then
		// grows to 5 threads. A 26th concurrent task is rejected by the default abort policy, and
		// addTask rethrows that exception.
		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
				keepAliveTime, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueCapacity));
	}

	/**
	 * 获取任务总数
	 */
	public final int getTaskCount() {
		return tasks.size();
	}

	/**
	 * 添加任务：按任务信息给出的类名创建任务，交给线程池执行。同一键的任务只有一个在等待或运行；
	 * 停止或出错的任务再次添加时，由任务自己从已有的进度继续。
	 * 
	 * @param taskInfo
	 *            任务信息
	 * @return 新建的任务；同一键的任务在等待或运行，或任务无法创建时返回null
	 */
	public final BaseTask addTask(TaskInfo taskInfo) {
		BaseTask task;
		synchronized (tasks) {
			// The scan runs backwards so that tasks.remove(i) does not shift entries still to be
			// visited.
			for (int i = tasks.size() - 1; i >= 0; i--) {
				BaseTask t = (BaseTask) tasks.get(i);
				TaskInfo info = t.getTaskInfo();
				// A new taskInfo with a null key matches no existing task, because equals(null) is
				// false.
				if (info != null && info.getKey() != null && info.getKey().equals(taskInfo.getKey())) {
					// 同一键的任务还在等待或运行时不再添加；已停止或出错的由新任务接替
					if (t.getTaskState() == TaskState.WAITING || t.getTaskState() == TaskState.RUNNING) {
						return null;
					}
					// Tasks with this key that are stopped, in error, finished or cancelled are
					// dropped here. After a successful add, the new task is the only one in the
					// list with this key.
					tasks.remove(i);
				}
			}
			try {
				// The class must be a BaseTask subclass with a public no-argument constructor. A
				// missing class, a failed construction or a wrong type is logged and makes addTask
				// return null.
				task = (BaseTask) Class.forName(taskInfo.getTaskClassName()).newInstance();
			} catch (Exception e) {
				LogHelper.logException(e);
				return null;
			}
			task.setTaskInfo(taskInfo);
			task.setTaskState(TaskState.WAITING);
			// The listener is set before onStart, so the ADD event goes through it. It replaces
			// any listener the task had set for itself.
			task.setTaskEventListener(new ManagedTaskListener(task));
			tasks.add(task);
		}
		// ADD only records the event and notifies observers before submission, leaving the state
		// at WAITING.
		task.onStart();
		try {
			executor.execute(task);
		} catch (RejectedExecutionException e) {
			synchronized (tasks) {
				// On rejection the task is taken back out of the list so its key can be added
				// again, and the exception reaches the caller.
				tasks.remove(task);
			}
			throw e;
		}
		return task;
	}

	/**
	 * 通知观察者任务变化
	 */
	private void notifyTaskChanged(BaseTask task) {
		TaskSnapshot tsp = new TaskSnapshot();
		// Observers receive the live list, not a copy, together with the task that changed.
		tsp.tasks = tasks;
		tsp.currentTask = task;
		// setChanged is required, because Observable.notifyObservers does nothing unless the
		// changed flag is set.
		setChanged();
		notifyObservers(tsp);
	}

	/**
	 * 管理器给每个任务的事件回调：记录事件，更新状态，让任务处理数据库和文件，并通知观察者
	 */
	private final class ManagedTaskListener implements TaskEventListener {

		private final BaseTask task;

		ManagedTaskListener(BaseTask task) {
			this.task = task;
		}

		@Override
		public void onTaskEvent(TaskEvent event, Object data) {
			// Null events are ignored.
			if (event == null) {
				return;
			}
			task.setTaskEvent(event);
			if (event == TaskEvent.RUN) {
				task.setTaskState(TaskState.RUNNING);
			} else if (event == TaskEvent.STOP || event == TaskEvent.CANCEL) {
				// 更换任务标识，运行中的任务据此停止
				synchronized (task.getStateWriteLock()) {
					// The token, stop way and state are written under the task's lock, so a task
					// that synchronizes on it sees them change together. data must be a String or
					// null for STOP and CANCEL.
					task.setTaskRondom();
					task.setStopWay((String) data);
					task.setTaskState(event == TaskEvent.STOP ? TaskState.STOPPED : TaskState.CANCELED);
				}
			} else if (event == TaskEvent.FINISH) {
				task.setTaskState(TaskState.FINISHED);
			} else if (event == TaskEvent.EXCEPTION) {
				task.setTaskState(TaskState.EXCEPTION);
			}
			// Every non-null event reaches the task's record hooks after the state update. This
			// includes ADD, FIRST and REFRESH, which change no state.
			task.resovleDB(event);
			task.resovleFile(event);
			// Only FINISH and CANCEL remove the task from the list. STOP and EXCEPTION keep it so
			// addTask can find it by key and replace it.
			if (event == TaskEvent.FINISH || event == TaskEvent.CANCEL) {
				synchronized (tasks) {
					tasks.remove(task);
				}
			}
			// Observers see the list as it stands after any removal.
			notifyTaskChanged(task);
		}
	}

	/**
	 * 添加观察者，并立即通知当前任务快照
	 */
	@Override
	public final void addObserver(Observer observer) {
		// Every registered observer, not only the new one, receives this snapshot, with a null
		// current task.
		super.addObserver(observer);
		TaskSnapshot tsp = new TaskSnapshot();
		tsp.tasks = tasks;
		tsp.currentTask = null;
		setChanged();
		notifyObservers(tsp);
	}

	/**
	 * 停止所有任务
	 */
	public final void stopAll(String way) {
		ArrayList<Task> copy;
		synchronized (tasks) {
			// onStop runs over a copy without holding the list lock, so concurrent addTask calls
			// or listener removals cannot break the loop.
			copy = new ArrayList<Task>(tasks);
		}
		int count = copy.size();
		for (int i = 0; i < count; ++i) {
			Task task = copy.get(i);
			// With the manager's listener, each task becomes STOPPED with the given way and a new
			// token, and observers are notified once per task.
			task.onStop(way);
		}
	}

	/**
	 * 是否存在指定状态的任务
	 * 
	 * @param state
	 *            任务状态的字符串形式
	 * @return 存在返回true
	 */
	public final boolean hasTaskInState(String state) {
		boolean flag = false;
		synchronized (tasks) {
			for (Task task : tasks) {
				// The state is never null here, because addTask sets WAITING before adding a task
				// to the list.
				if (state.equals(task.getTaskState().toString())) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

}
