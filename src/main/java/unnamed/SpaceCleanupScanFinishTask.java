package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * The scan found something: the summary of what can be cleaned is shown, if still scanning.
 */
public class SpaceCleanupScanFinishTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupScanFinishTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.step == SpaceCleanupStep.Scanning) {
            SpaceCleanupFragment.getDataCenter(fragment).markItemStates();
            fragment.setStep(SpaceCleanupStep.ScanFinished);
        }
    }
}
