/*
 * Two-button dialog whose right button turns on the root-permission request setting; the left
 * button and cancel leave settings unchanged.
 */
package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;

public final class TwoBtnDialogSettingsAction extends AppConst.TwoBtnDialogInfo {
    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        Settings.getInstance().setRequestRootPermission(true);
    }

    @Override
    public void onCancel() {
    }
}
