package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.activity.QCodeDialog;

import oicq.wlogin_sdk.request.WUserSigInfo;

/**
 * Handles the QCodeDialog buttons and reports every click, including ids that are not handled.
 */
public class QCodeDialogClickListener implements View.OnClickListener {
    final QCodeDialog dialog;

    public QCodeDialogClickListener(QCodeDialog qCodeDialog) {
        this.dialog = qCodeDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // refresh the verification picture
            case 2131100165: {
                // The input is cleared before new picture data is requested.
                QCodeDialog.getCodeInput(this.dialog).setText("");
                WUserSigInfo userSig = new WUserSigInfo();
                WtLoginProcess.getInstance().getLoginHelper().RefreshPictureData(QCodeDialog.getUin(this.dialog), userSig);
                break;
            }
            // cancel
            case 2131100167:
                WtLoginProcess.getInstance().notifyCancel();
                if (this.dialog.getOwnerActivity() != null) {
                    this.dialog.getOwnerActivity().finish();
                }
                break;
            // submit the entered code
            case 2131100168: {
                // Empty input shows a tip and returns early, so this click is not reported.
                if (TextUtils.isEmpty(QCodeDialog.getCodeInput(this.dialog).getText().toString())) {
                    this.dialog.showMessage(this.dialog.getContext().getString(2131362588));
                    return;
                }
                // Both buttons are disabled so the code cannot be submitted again or cancelled
                // while the check runs.
                QCodeDialog.getSecondaryButton(this.dialog).setEnabled(false);
                QCodeDialog.getPrimaryButton(this.dialog).setEnabled(false);
                this.dialog.showMessage(this.dialog.getContext().getString(2131362590), -1L, false);
                WUserSigInfo userSig2 = new WUserSigInfo();
                // getBytes() uses the platform default charset.
                WtLoginProcess.getInstance().getLoginHelper().CheckPictureAndGetSt(QCodeDialog.getUin(this.dialog), QCodeDialog.getCodeInput(this.dialog).getText().toString().getBytes(), userSig2);
                break;
            }
            default:
                break;
        }
        // A view without a String tag is reported with an empty slot.
        String slot = "";
        if (v.getTag(2131099774) instanceof String) {
            slot = (String) v.getTag(2131099774);
        }
        this.dialog.reportEvent(slot, null);
    }
}
