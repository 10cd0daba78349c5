package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * Sets Scanning unconditionally, regardless of the step the fragment is currently in.
 */
public class ScanningStepTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public ScanningStepTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setStep(SpaceCleanupStep.Scanning);
    }
}
