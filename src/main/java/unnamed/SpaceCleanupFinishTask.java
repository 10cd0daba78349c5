package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * The scan found nothing to clean: the finished page is shown straight away, if still scanning.
 */
public class SpaceCleanupFinishTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupFinishTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.step == SpaceCleanupStep.Scanning) {
            fragment.setStep(SpaceCleanupStep.CleanFinished);
        }
    }
}
