/*
 * Passes a dialog cancel on to the two-button info's cancel action, then dismisses the dialog
 * stored at construction rather than the DialogInterface passed in.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.assistant.AppConst;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    
    final AppConst.TwoBtnDialogInfo info;
    final Dialog dialog;
    
    public DialogCancelListener(final AppConst.TwoBtnDialogInfo info, final Dialog dialog) {
        this.info = info;
        this.dialog = dialog;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Info is read without a null check, so it must be non-null here.
        info.onCancel();
        this.dialog.dismiss();
    }
}
