/*
 * Sets a time limit for an AccelerateContentView. When the timeout given at construction runs out,
 * a view that reports it needs resetting is returned to its initial state and its init-state flag
 * is cleared.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tordabex.accelerate.support.view.AccelerateContentView;

public class AccelerateTimeLimited extends MobileAccelerateActivity.TimeLimited {
	final AccelerateContentView view;

	public AccelerateTimeLimited(AccelerateContentView view, int timeOut) {
		super(timeOut);
		this.view = view;
	}

	@Override
	public void onTimeout() {
		if (view.needResetToInit()) {
			view.resetInitState();
			AccelerateContentView.setInitState(this.view, false);
		}
	}
}
