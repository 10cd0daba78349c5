package unnamed;

import com.tordabex.accelerate.adpter.AutoRestartAdapter;

/**
 * Posted after an app's autorun state was switched: redraws the rows, so the switch shows the new
 * state and takes clicks again, and the summary with the new disabled count.
 */
class SwitchRefreshRunnable implements Runnable {
    final AutoRestartRunnable owner;

    SwitchRefreshRunnable(AutoRestartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.adapter.notifyDataSetChanged();
        if (AutoRestartAdapter.getView(this.owner.adapter) != null) {
            AutoRestartAdapter.getView(this.owner.adapter).creatTopView();
        }
    }
}
