/*
 * Keeps one single-threaded scheduled executor for statistics work behind a lazily created
 * instance. Tasks run one at a time on that thread, either at once or after a delay in
 * milliseconds.
 */
package com.tencent.assistant.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.TemporaryThreadFactory;

public class StatisticThreadManager {
	
	private volatile ScheduledExecutorService scheduler;
	
	private static volatile StatisticThreadManager instance = null;
	
	private StatisticThreadManager()
	{
		try
		{
			// If pool creation throws, scheduler stays null, and execute and executeDelayed then
			// drop their tasks silently.
			scheduler = Executors.newScheduledThreadPool(1, new TemporaryThreadFactory());
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		if (scheduler == null)
		{
		}
	}
	
	public static StatisticThreadManager getInstance()
	{
		synchronized (StatisticThreadManager.class)
		{
			// An instance whose scheduler is null is replaced on the next call, so creation is
			// retried until a scheduler exists.
			if (instance == null || instance.scheduler == null)
			{
				instance = new StatisticThreadManager();
			}
		}
		return instance;
	}
	
	public void execute(Runnable runnable)
	{
		if (scheduler != null)
		{
			scheduler.submit(runnable);
		}
	}
	
	public void executeDelayed(Runnable runnable, long delay)
	{
		if (scheduler != null)
		{
			scheduler.schedule(runnable, delay, TimeUnit.MILLISECONDS);
		}
	}
}
