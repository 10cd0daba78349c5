package unnamed;

import com.qq.st.StatisticManager;
import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

public class CleanFinishStatTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public CleanFinishStatTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A missing stat page gets default page and action values, so the report below has a page
        // to send.
        if (SpaceCleanupFragment.getStatPage(fragment) == null) {
            SpaceCleanupFragment.setStatPage(fragment, "_1_13");
            SpaceCleanupFragment.setStatAction(fragment, "_2_39");
        }
        StatisticManager.reportDetailed(SpaceCleanupFragment.getStatPage(fragment), SpaceCleanupFragment.getStatAction(fragment), "_2_44",
                null, null, null, "6",
                SpaceCleanupFragment.getStatPage(fragment), SpaceCleanupFragment.getStatAction(fragment), "_2_44",
                null, null, "2");
        // Only the Cleaning and ScanFinished steps advance; from any other step the report is
        // still sent but the step stays.
        if (fragment.step == SpaceCleanupStep.Cleaning || fragment.step == SpaceCleanupStep.ScanFinished) {
            fragment.setStep(SpaceCleanupStep.CleanFinished);
        }
    }
}
