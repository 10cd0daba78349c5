/*
 * Cancel handler for QQuickLoginDialog. It tells the WtLoginProcess singleton the login was
 * cancelled, then closes through the dialog's static finishDialog helper instead of finishing an
 * owner activity itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.activity.QQuickLoginDialog;

public class QuickLoginDialogCancelListener implements DialogInterface.OnCancelListener {
    final QQuickLoginDialog dialog;

    public QuickLoginDialogCancelListener(QQuickLoginDialog qQuickLoginDialog) {
        this.dialog = qQuickLoginDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WtLoginProcess.getInstance().notifyCancel();
        // Closing is left entirely to finishDialog; this listener never touches the activity.
        QQuickLoginDialog.finishDialog(this.dialog);
    }
}
