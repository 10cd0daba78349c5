/*
 * Runs an acceleration task for an AccelerateContentView. Before the work it passes the view's
 * from-fragment flag to the container, disables the footer, shows the removing text and refreshes
 * the scan header. After the work it treats the result as a Long and reports it through
 * accelerateFinished.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import com.tordabex.accelerate.MobileAccelerateTask;
import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

public class AccelerateTask extends MobileAccelerateTask {
	final AccelerateContentView view;

	public AccelerateTask(AccelerateContentView view, OptimizeManager manager, boolean showToast) {
		super(manager, showToast);
		this.view = view;
	}

	@Override
	protected void onPostExecute(Object result) {
	    // The result is expected to be a non-null Long, since handleResult unboxes it.
	    handleResult((Long)result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	protected void handleResult(Long result) {
		XLog.debug("AccelerateContentView", "executeAccelerate result = " + result);
		// A result of zero or less is reported as true with 0. For example, 0 or -5 gives
		// accelerateFinished(view, true, 0), while 1024 gives accelerateFinished(view, false,
		// 1024).
		if (result.longValue() <= 0) {
			AccelerateContentView.accelerateFinished(view, true, 0L);
		} else {
			AccelerateContentView.accelerateFinished(view, false, result.longValue());
		}
	}

	@Override
	protected void onPreExecute() {
		AccelerateContentView.getContainer(view).setFromFragment(AccelerateContentView.isFromFragment(view));
		// The footer stays disabled until other code turns it back on; this class never does.
		AccelerateContentView.getFooter(view).setFooterViewEnable(false);
		AccelerateContentView.getFooter(view).updateContent(AccelerateContentView.getHostContext(view).getString(R.string.accelerate_removing));
		AccelerateContentView.getScanProgress(view).refreshHeader(20, true, false);
	}
}
