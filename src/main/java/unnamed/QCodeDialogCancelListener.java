/*
 * Cancel handler for QCodeDialog. It reports the cancel to the WtLoginProcess singleton, then
 * finishes the owning activity when one is set, so backing out of the code dialog closes its host
 * as well.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.activity.QCodeDialog;

public class QCodeDialogCancelListener implements DialogInterface.OnCancelListener {
    final QCodeDialog dialog;

    public QCodeDialogCancelListener(QCodeDialog qCodeDialog) {
        this.dialog = qCodeDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WtLoginProcess.getInstance().notifyCancel();
        // Without an owner activity only the cancel notice is sent.
        if (this.dialog.getOwnerActivity() != null) {
            this.dialog.getOwnerActivity().finish();
        }
    }
}
