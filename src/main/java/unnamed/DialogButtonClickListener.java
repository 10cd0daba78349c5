/*
 * Handles the left button of a two-button dialog. When dialog info is present, it reports a
 * statistics event, runs the info's left-click action and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;

public final class DialogButtonClickListener implements View.OnClickListener {
    
    final AppConst.TwoBtnDialogInfo info;
    final Dialog dialog;
    
    public DialogButtonClickListener(final AppConst.TwoBtnDialogInfo info, final Dialog dialog) {
        this.info = info;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // With null info the click does nothing and leaves the dialog open.
        if (info != null) {
            // A null confirmText skips only the report; the left action and the dismiss still run.
            if (info.confirmText != null) {
                StatisticManager.reportDetailed(info.confirmText, info.cancelText, (String)info.leftText, null, null, null, "22", info.confirmText,
                        info.cancelText, (String)info.leftText, null, null, "1");
            }
            info.onLeftClick();
            dialog.dismiss();
        }
    }
}
