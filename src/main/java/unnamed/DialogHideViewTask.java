/*
 * Runnable that hides a QBaseDialog's root layout with View.GONE when run.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.login.activity.QBaseDialog;

public class DialogHideViewTask implements Runnable {
    final QBaseDialog dialog;

    public DialogHideViewTask(QBaseDialog qBaseDialog) {
        this.dialog = qBaseDialog;
    }

    @Override
    public void run() {
        // Does nothing if the dialog's root layout is still null.
        if (this.dialog.rootLayout != null) {
            this.dialog.rootLayout.setVisibility(View.GONE);
        }
    }
}
