/*
 * One-button dialog settings tied to an AppUpdateFragment; confirm and dismiss do nothing, so
 * closing the dialog has no further effect.
 */
package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.appmgrlocal.AppUpdateFragment;

public class AppUpdateOneBtnDialogInfo extends AppConst.OneBtnDialogInfo {
    final AppUpdateFragment fragment;

    public AppUpdateOneBtnDialogInfo(AppUpdateFragment appUpdateFragment) {
        this.fragment = appUpdateFragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {
    }
}
