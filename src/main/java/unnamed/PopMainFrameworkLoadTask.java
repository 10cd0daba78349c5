/*
 * Runnable that runs PopMainFrameworkActivity's load step.
 */
package unnamed;

import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class PopMainFrameworkLoadTask implements Runnable {

	final PopMainFrameworkActivity activity;
	
	public PopMainFrameworkLoadTask(PopMainFrameworkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		PopMainFrameworkActivity.doLoad(activity);
	}
}
