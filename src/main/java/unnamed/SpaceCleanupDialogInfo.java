package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;

/**
 * Asks before leaving space clean while it scans or cleans. Confirming (right) stops the scan
 * and does what the user was leaving for; the left button and cancel stay on the page.
 */
public class SpaceCleanupDialogInfo extends AppConst.TwoBtnDialogInfo {

    final SpaceCleanupFragment fragment;
    final Runnable leaveAction;

    public SpaceCleanupDialogInfo(SpaceCleanupFragment fragment, Runnable leaveAction) {
        this.fragment = fragment;
        this.leaveAction = leaveAction;
    }

    @Override
    public void onLeftClick() {
        // Staying on the page needs no action.
    }

    @Override
    public void onRightClick() {
        SpaceCleanupFragment.stopScan(this.fragment);
        if (this.leaveAction != null) {
            this.leaveAction.run();
        }
    }

    @Override
    public void onCancel() {
        // Same as staying.
    }
}
