package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;

public class SpaceCleanupDetailNotifyTask implements Runnable {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupDetailNotifyTask(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing while the cleaning view is null.
        if (fragment.cleaningView != null) {
            // 刷新
            fragment.cleaningView.onDetailChange(SpaceCleanupFragment.getDataCenter(fragment));
        }
    }
}
