/*
 * Refreshes the accelerate screen's content view when it reports stale data, then starts that
 * view's time limit and stops the auto-restart view's time limit.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tencent.assistant.utils.XLog;

public class MobileAccelerateRefreshRunnable implements Runnable {
    final MobileAccelerateActivity activity;
    
    public MobileAccelerateRefreshRunnable(MobileAccelerateActivity activity) {
        this.activity = activity;
    }

    public void run() {

        XLog.debug("devuser", "mAccelerateView.refreshData");
        // Only the refresh is conditional; the time-limit start and stop below run on every call.
        if ( MobileAccelerateActivity.getContentView(activity).needRefreshData() )
        	MobileAccelerateActivity.getContentView(activity).refreshData();
        MobileAccelerateActivity.getContentView(activity).getTimeLimit().start();
        MobileAccelerateActivity.getAutoRestartView(activity).getTimeLimit().stop();
    }   
}
