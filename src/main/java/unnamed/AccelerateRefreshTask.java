package unnamed;

import com.tordabex.accelerate.adpter.AccelerateAdapter;

/**
 * Redraws the adapter's rows; posted to the main thread by postNotifyChanged.
 */
public class AccelerateRefreshTask implements Runnable {
    final AccelerateAdapter adapter;

    public AccelerateRefreshTask(AccelerateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
