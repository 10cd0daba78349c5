package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.IProgressButtonStateChangeListener;
import com.tencent.assistant.selfupdate.SelfUpdateDialog;

/**
 * Follows the state of the dialog's progress button, so the dialog shows the progress button
 * while the download runs and the install button otherwise.
 */
public class SelfUpdateStateListener implements IProgressButtonStateChangeListener {
    final SelfUpdateDialog dialog;

    public SelfUpdateStateListener(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChange(String key, AppConst.AppState newState) {
        SelfUpdateDialog.onStateChanged(this.dialog, newState);
    }
}
