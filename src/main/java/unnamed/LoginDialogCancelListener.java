/*
 * Cancel handler for QLoginDialog. It tells the WtLoginProcess singleton that login was cancelled,
 * then finishes the owning activity if there is one, so cancelling the dialog also closes its
 * host.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.activity.QLoginDialog;

public class LoginDialogCancelListener implements DialogInterface.OnCancelListener {
    final QLoginDialog dialog;

    public LoginDialogCancelListener(QLoginDialog qLoginDialog) {
        this.dialog = qLoginDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WtLoginProcess.getInstance().notifyCancel();
        // getOwnerActivity is null when no owner activity was set on the dialog, and then only the
        // cancel notice goes out.
        if (this.dialog.getOwnerActivity() != null) {
            this.dialog.getOwnerActivity().finish();
        }
    }
}
