package com.tordabex.accelerate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 带有超时功能的Handler */
public abstract class MobileAccelerateActivity$TimeLimited extends Handler
{
	private boolean running = false;
	private int timeoutMs = 3000;

	public MobileAccelerateActivity$TimeLimited(int timeoutMs)
	{
		// Bound to the main looper, so onTimeout always runs on the UI thread, whichever thread
		// created the handler.
		super(Looper.getMainLooper());
		this.timeoutMs = timeoutMs;
	}

	public int getTimeoutMs()
	{
		return timeoutMs;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void start()
	{
		running = true;
		// Message 1 is the timeout. stop() removes it, so onTimeout does not fire after stop.
		sendEmptyMessageDelayed(1, getTimeoutMs());
	}

	public void stop()
	{
		running = false;
		removeMessages(1);
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 1:
			running = false;
			onTimeout();
			break;
		}
	}

	public abstract void onTimeout();
}
