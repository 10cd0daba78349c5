package com.tencent.assistant.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qq.AppService.AstApp;

/**
 * Shared handlers: the main-thread handler, and handlers on their own background threads.
 */
public class HandlerUtils {

	private static Handler mainHandler;

	private static Handler defaultHandler;

	/**
	 * The handler of the main (UI) thread.
	 */
	public static synchronized Handler getMainHandler()
	{
		if (mainHandler == null)
		{
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	/**
	 * The app's event dispatcher (a main-thread handler): messages sent through it reach the
	 * listeners registered with the event controller, and runnables posted to it run as on the
	 * main handler.
	 */
	public static Handler getHandler()
	{
		return AstApp.getInstanceBlocking().getEventDispatcher();
	}

	/**
	 * Same as getMainHandler.
	 */
	public static Handler getInstance()
	{
		return getMainHandler();
	}

	/**
	 * The shared background handler, for delayed work that must not run on the UI thread.
	 */
	public static synchronized Handler getDefaultHandler()
	{
		if (defaultHandler == null)
		{
			defaultHandler = createHandler("DefaultHandler");
		}
		return defaultHandler;
	}

	/**
	 * Starts a new background thread with the given name and returns a handler on its looper.
	 */
	public static Handler createHandler(String name)
	{
		HandlerThread thread = new HandlerThread(name);
		thread.start();
		return new Handler(thread.getLooper());
	}
}
