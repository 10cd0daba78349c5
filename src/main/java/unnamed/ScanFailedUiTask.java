package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * Same effect as ScanFailedStepTask: sets ScanFailed without checking the current step.
 */
public class ScanFailedUiTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public ScanFailedUiTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setStep(SpaceCleanupStep.ScanFailed);
    }
}
