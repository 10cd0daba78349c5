package unnamed;

import com.tordabex.accelerate.adpter.MobileAccelerateAdapter;

/**
 * Redraws the adapter's rows; posted to the main thread by postNotifyChanged.
 */
public class InstalledAppRefreshTask implements Runnable {
    final MobileAccelerateAdapter adapter;

    public InstalledAppRefreshTask(MobileAccelerateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
