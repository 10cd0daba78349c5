package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * Runs off the main thread when the tab is hidden: stops a scan left running, so the page starts
 * from a clean state when it shows again.
 */
public class SpaceCleanupNoopTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupNoopTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.step == SpaceCleanupStep.Scanning) {
            SpaceCleanupFragment.stopScan(fragment);
        }
    }
}
