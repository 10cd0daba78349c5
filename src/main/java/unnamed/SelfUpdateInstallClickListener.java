package unnamed;

import android.view.View;

import com.tencent.assistant.selfupdate.SelfUpdateDialog;

/**
 * The upgrade button: starts the self-update service, which downloads and installs the new
 * version.
 */
public class SelfUpdateInstallClickListener implements View.OnClickListener {
    final SelfUpdateDialog dialog;

    public SelfUpdateInstallClickListener(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SelfUpdateDialog.startUpdateService(this.dialog);
    }
}
