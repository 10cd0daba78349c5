package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * Sets ScanFailed unconditionally, whatever step the fragment is currently in.
 */
public class ScanFailedStepTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public ScanFailedStepTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setStep(SpaceCleanupStep.ScanFailed);
    }
}
