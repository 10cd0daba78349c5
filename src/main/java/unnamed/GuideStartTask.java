/*
 * Runnable that selects the guide's first page, index 0.
 */
package unnamed;

import com.tencent.assistant.activity.GuideActivity;

public class GuideStartTask implements Runnable {

	final GuideActivity activity;
	
	public GuideStartTask(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.selectPage(0);
	}
}
