/*
 * Runnable that switches the activity's tab controller to a stored tab position.
 */
package unnamed;

import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class PopMainFrameworkIndexTask implements Runnable {

	final PopMainFrameworkActivity activity;
	final int position;
	
	public PopMainFrameworkIndexTask(PopMainFrameworkActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run() {
		// If the tab controller is not yet created, the switch is skipped and never retried.
		if (PopMainFrameworkActivity.getTabController(activity) != null) {
			PopMainFrameworkActivity.getTabController(activity).switchTo(position);
		}
	}
}
