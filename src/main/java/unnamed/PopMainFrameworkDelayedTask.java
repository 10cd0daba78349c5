/*
 * Runnable that delivers a stored result code to PopMainFrameworkActivity later.
 */
package unnamed;

import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class PopMainFrameworkDelayedTask implements Runnable {

	final PopMainFrameworkActivity activity;
	final int resultCode;
	
	public PopMainFrameworkDelayedTask(PopMainFrameworkActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}
	
	@Override
	public void run() {
		// The result is dropped if the activity is no longer active or is finishing, and the data
		// argument is always null.
		if (PopMainFrameworkActivity.isActive(activity) && !activity.isFinishing()) {
			activity.onDelayedResult(null, resultCode);
		}
	}
}
