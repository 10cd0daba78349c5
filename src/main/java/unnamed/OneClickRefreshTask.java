/*
 * Runnable that asks the optimization fragment's accelerate view to refresh its data. The view is
 * looked up when the task runs, not when the task is built.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.OneClickOptimizationFragment;

public class OneClickRefreshTask implements Runnable {

	final OneClickOptimizationFragment optimizationFragment;

	public OneClickRefreshTask(OneClickOptimizationFragment optimizationFragment) {
		this.optimizationFragment = optimizationFragment;
	}

	@Override
	public void run() {
		OneClickOptimizationFragment.getAccelerateView(optimizationFragment)
				.refreshData();
	}

}
