/*
 * Runnable that runs PopMainFrameworkActivity's initialization step.
 */
package unnamed;

import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class PopMainFrameworkInitTask implements Runnable {

	final PopMainFrameworkActivity activity;
	
	public PopMainFrameworkInitTask(PopMainFrameworkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		PopMainFrameworkActivity.doInit(activity);
	}
}
