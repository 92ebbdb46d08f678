package com.sohu.common.task.manager;

import com.sohu.common.task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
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
		// The unlocked read is a fast path. Creation happens under lock and is re-checked, so each
		// key gets one manager.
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
		// Extra threads beyond two start only once 20 tasks are queued. With 5 threads busy and
		// the queue full, execute rejects new work.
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
	 * 添加观察者，并立即通知当前任务快照
	 */
	@Override
	public final void addObserver(Observer observer) {
		super.addObserver(observer);
		TaskSnapshot tsp = new TaskSnapshot();
		// The snapshot shares the live list rather than a copy, so observers see later changes.
		tsp.tasks = tasks;
		tsp.currentTask = null;
		// notifyObservers sends nothing unless setChanged was called first. Every registered
		// observer is notified, not just the new one.
		setChanged();
		notifyObservers(tsp);
	}

	/**
	 * 停止所有任务
	 */
	public final void stopAll(String way) {
		int count = tasks.size();
		for (int i = 0; i < count; ++i) {
			Task task = tasks.get(i);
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
		for (Task task : tasks) {
			if (state.equals(task.getTaskState().toString())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

}
