/*
 * Singleton scheduler for start-up tasks. addTask makes this manager each task's listener, then
 * puts a task with no dependencies into a priority queue and any other task into a waiting list.
 * When a task finishes, each waiting task drops it from its dependencies. A waiting task whose
 * dependencies are all gone is handed to TemporaryThreadManager to run and leaves the waiting
 * list. startInitThread launches a thread that is given this manager, and the static getReadyQueue
 * gives outside code the ready queue.
 */
package com.tencent.assistant.module.init;

import android.os.Handler;

import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import unnamed.InitTaskHandler;
import unnamed.InitTaskThread;

public class InitManager implements OnTaskListener{
	private static InitManager instance;
	private PriorityBlockingQueue readyQueue;
	private List waitingTasks;
	private Handler handler;

	public static PriorityBlockingQueue getReadyQueue(InitManager manager) {
		return manager.readyQueue;
	}

	public static InitManager peekInstance() {
		return instance;
	}

	private InitManager() {
		this.handler = new InitTaskHandler(this);

		// Initial capacity is 10, and InitTaskComparator orders ready tasks by shortest delay,
		// then by highest priority.
		this.readyQueue = new PriorityBlockingQueue(10,
				new InitTaskComparator());
		this.waitingTasks = new ArrayList();
	}

	public static synchronized InitManager getInstance() {
		if (instance == null)
			instance = new InitManager();
		return instance;
	}

	/**
	 * Returns true only when the task was stored; a null task or one already in the ready queue is
	 * refused.
	 */
	public synchronized boolean addTask(InitTask task) {
		boolean flag = false;
		if ((task != null) && (!this.readyQueue.contains(task))) {
			task.setListener(this);
			// Tasks with open dependencies wait until those have finished
			if (task.getDependencies().size() > 0)
				flag = this.waitingTasks.add(task);
			else
				flag = this.readyQueue.add(task);
		}
		return flag;
	}

	public void startInitThread() {
		try {
			new InitTaskThread(this, "StartThread").start();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskStarted(InitTask task) {
	}

	@Override
	public synchronized void onTaskFinished(InitTask task) {
		List startedTasks = new ArrayList();
		Iterator iterator = this.waitingTasks.iterator();
		while (iterator.hasNext()) {
			InitTask waitingTask = (InitTask) iterator.next();
			// Matching uses the dependency list's contains, so a dependency must be the same task
			// object, or an equal one, that later finishes.
			if (waitingTask.getDependencies().contains(task)) {
				waitingTask.getDependencies().remove(task);
				if (waitingTask.getDependencies().size() == 0) {
					TemporaryThreadManager.getInstance().execute(waitingTask);
					startedTasks.add(waitingTask);
				}
			}
		}
		// Removal waits until the loop ends so the waiting list is not changed while it is being
		// iterated.
		this.waitingTasks.removeAll(startedTasks);
		if (this.waitingTasks.size() == 0)
			;
	}

	@Override
	public void onTaskFailed(InitTask task, Exception e) {
		e.printStackTrace();
	}
}
