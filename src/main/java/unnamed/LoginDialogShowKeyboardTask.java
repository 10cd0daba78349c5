/*
 * Deferred task that shows the soft keyboard for the login dialog and marks the dialog available.
 * It acts only while the owner activity exists and is not finishing and the dialog is still
 * showing.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.tencent.assistant.login.activity.QLoginDialog;

public class LoginDialogShowKeyboardTask implements Runnable {
    final QLoginDialog dialog;

    public LoginDialogShowKeyboardTask(QLoginDialog qLoginDialog) {
        this.dialog = qLoginDialog;
    }

    @Override
    public void run() {
        // If the dialog was closed or its activity was finishing before this ran, everything is
        // skipped, including setAvailable.
        if (this.dialog.getOwnerActivity() != null && !this.dialog.getOwnerActivity().isFinishing() && this.dialog.isShowing()) {
            ((InputMethodManager) this.dialog.getOwnerActivity().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            QLoginDialog.setAvailable(this.dialog, true);
        }
    }
}
