package unnamed;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;

/**
 * Download and install events (1011, 1012, 1015) that may concern the phone manager the clean-up
 * needs: while the page waits on it (prepare), the page is set up again from its new state.
 */
public class SpaceCleanupSecureListener implements UIEventListener {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupSecureListener(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleUIEvent(Message msg) {
        if (fragment.step == SpaceCleanupStep.Prepare || fragment.step == SpaceCleanupStep.Undefined) {
            fragment.initView();
        }
    }
}
