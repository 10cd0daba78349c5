/*
 * Reloads the auto-restart view's data only when that view reports it needs it. Then it starts
 * that view's time limit and stops the content view's, reaching both views through static
 * accessors on the activity.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tencent.assistant.utils.XLog;

public class AutoRestartRefreshRunnable implements Runnable {
	 final MobileAccelerateActivity activity;

	   public AutoRestartRefreshRunnable(MobileAccelerateActivity activity) {
	      this.activity = activity;
	   }

	   public void run() {
	      XLog.debug("jdoe", "mAutoStartView.refreshData");
	      if(MobileAccelerateActivity.getAutoRestartView(this.activity).needRefreshData()) {
	         MobileAccelerateActivity.getAutoRestartView(this.activity).refreshData();
	      }

	      MobileAccelerateActivity.getAutoRestartView(this.activity).getTimeLimit().start();
	      MobileAccelerateActivity.getContentView(this.activity).getTimeLimit().stop();
	   }
	}
