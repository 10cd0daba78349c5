/*
 * Base for one-shot start-up steps: run wraps the subclass's doInit and reports start, failure or
 * success to one listener. Subclasses may override the defaults of no dependencies, priority 0 and
 * delay 0.
 */
package com.tencent.assistant.module.init;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractInitTask implements InitTask {
	private boolean initialized;

	private List dependencies;
	private OnTaskListener listener;

	public AbstractInitTask() {
		this.initialized = false;

		// getDependencies returns this same list, so callers fill it and InitManager removes
		// finished tasks from it.
		this.dependencies = new ArrayList();
	}

	public abstract boolean doInit();

	@Override
	public void setListener(OnTaskListener taskListener) {
		this.listener = taskListener;
	}

	@Override
	public void run() {
		if (this.listener != null)
			this.listener.onTaskStarted(this);
		boolean flag = false;
		try {
			// An exception reaches only onTaskFailed, and the finished callback needs doInit to
			// return true.
			flag = doInit();
			this.initialized = true;
		} catch (Exception e) {
			if (this.listener != null)
				this.listener.onTaskFailed(this, e);
		}
		// Only a task whose init reported success counts as finished
		if ((flag) && (this.listener != null))
			this.listener.onTaskFinished(this);
	}

	@Override
	public List getDependencies() {
		return this.dependencies;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public int getDelay() {
		return 0;
	}
}
