/*
 * Runnable that asks a new ShortCutEngine to update, with the activity's shortcut callback
 * registered for the result.
 */
package unnamed;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.module.ShortCutEngine;

public class MainFrameShortCutTask implements Runnable {

	final MainFrameActivity activity;
	
	public MainFrameShortCutTask(MainFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (MainFrameActivity.isStarted(activity) && !activity.isFinishing()) {
			
			if (MainFrameActivity.getShortCutCallback(activity) != null) {
				// A new engine is made on each run. Nothing happens if the activity has not
				// started, is finishing, or has no callback.
				ShortCutEngine engine = new ShortCutEngine();
				
				engine.addCallback(MainFrameActivity.getShortCutCallback(activity));
				
				engine.onUpdated();
			}

		}
	}
}
