package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;
import com.tencent.assistant.spacecleanup.SpaceCleanupViewListener;

/**
 * Turns the step views' buttons into the fragment's steps: scan again, clean what was found, or
 * stop scanning.
 */
public class SpaceCleanupActionListener implements SpaceCleanupViewListener {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupActionListener(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scans again. While the service is still binding, the scan starts once it connects.
     */
    @Override
    public void notifyAction() {
        if (SpaceCleanupFragment.prepareScan(this.fragment)) {
            this.fragment.setStep(SpaceCleanupStep.Scanning);
            SpaceCleanupFragment.startCacheScan(this.fragment);
        }
    }

    @Override
    public void onScanFinishedClick() {
        this.fragment.setStep(SpaceCleanupStep.Cleaning);
        SpaceCleanupFragment.launchCleanThread(this.fragment);
    }

    @Override
    public void onScanningClick() {
        SpaceCleanupFragment.stopScan(this.fragment);
    }
}
