/*
 * Runs short background tasks on a shared pool held by a lazily created, synchronized singleton.
 */
package com.tencent.assistant.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.LowPriorityTemporaryThreadFactory;

public class TemporaryThreadManager {
	
	private static TemporaryThreadManager instance;
	
	private ExecutorService executor;
	
	private TemporaryThreadManager()
	{
		try
		{
			// Ten threads come from the low-priority factory. If creating that pool throws, an
			// unbounded cached pool with default threads is used instead.
			executor = Executors.newFixedThreadPool(10, new LowPriorityTemporaryThreadFactory());
		}
		catch (Throwable e)
		{
			executor = Executors.newCachedThreadPool();
		}
	}
	
	public static synchronized TemporaryThreadManager getInstance()
	{
		if (instance == null)
		{
			instance = new TemporaryThreadManager();
		}
		return instance;
	}
	
	public void execute(Runnable r)
	{
		executor.submit(r);
	}
}
