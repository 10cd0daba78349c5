/*
 * Empties the adapter's item list and tells the adapter its data changed, so the clear can be
 * posted as a Runnable to whichever thread should run it.
 */
package unnamed;

import com.tordabex.accelerate.adpter.AccelerateAdapter;

public class AccelerateAdapterClearTask implements Runnable {
    final AccelerateAdapter adapter;

    public AccelerateAdapterClearTask(AccelerateAdapter accelerateAdapter) {
        this.adapter = accelerateAdapter;
    }

    @Override
    public void run() {
        // When the list is null, both the clear and the change notice are skipped.
        if (AccelerateAdapter.getItems(this.adapter) != null) {
            AccelerateAdapter.getItems(this.adapter).clear();
            this.adapter.notifyDataSetChanged();
        }
    }
}
