package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * Shows the scan's latest findings in the scanning view; other steps have nothing to refresh.
 */
public class SpaceCleanupDetailRefreshTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupDetailRefreshTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.step == SpaceCleanupStep.Scanning && fragment.scanningView != null) {
            fragment.scanningView.onDetailChange(SpaceCleanupFragment.getDataCenter(fragment));
        }
    }
}
