/*
 * Click handler for the verification-code dialog. Refresh clears the input and asks the login
 * helper for a new picture. Cancel reports the cancel and finishes the host activity. Submit
 * checks that a code was typed, disables both buttons, shows a progress message and sends the code
 * to the helper. The helper calls get a fresh WUserSigInfo each time, and nothing they return is
 * read here.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.activity.QCodeDialog;

import com.tencent.qqappmarket.hd.R;
import oicq.wlogin_sdk.request.WUserSigInfo;

public class QCodeDialogClickListener implements View.OnClickListener {
    final QCodeDialog dialog;

    public QCodeDialogClickListener(QCodeDialog qCodeDialog) {
        this.dialog = qCodeDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // refresh the verification picture
            case R.id.refresh_text: {
                // The input is cleared first, so a code typed for the old picture can't be
                // submitted against the new one.
                QCodeDialog.getCodeInput(this.dialog).setText("");
                WUserSigInfo userSig = new WUserSigInfo();
                WtLoginProcess.getInstance().getLoginHelper().RefreshPictureData(QCodeDialog.getUin(this.dialog), userSig);
                break;
            }
            // cancel
            case R.id.cancel_button:
                // This path doesn't call dismiss; it only reports the cancel and finishes the
                // owner activity when there is one.
                WtLoginProcess.getInstance().notifyCancel();
                if (this.dialog.getOwnerActivity() != null) {
                    this.dialog.getOwnerActivity().finish();
                }
                break;
            // submit the entered code
            case R.id.login_button: {
                // An empty code shows a tip and returns, which also skips the click report below.
                if (TextUtils.isEmpty(QCodeDialog.getCodeInput(this.dialog).getText().toString())) {
                    this.dialog.showMessage(this.dialog.getContext().getString(R.string.qcode_tip_need_code));
                    return;
                }
                QCodeDialog.getSecondaryButton(this.dialog).setEnabled(false);
                QCodeDialog.getPrimaryButton(this.dialog).setEnabled(false);
                this.dialog.showMessage(this.dialog.getContext().getString(R.string.qcode_progress), -1L, false);
                WUserSigInfo userSig2 = new WUserSigInfo();
                // getBytes() encodes the typed code with the platform default charset.
                WtLoginProcess.getInstance().getLoginHelper().CheckPictureAndGetSt(QCodeDialog.getUin(this.dialog), QCodeDialog.getCodeInput(this.dialog).getText().toString().getBytes(), userSig2);
                break;
            }
            default:
                break;
        }
        String slot = "";
        if (v.getTag(R.id.click_slot_tag) instanceof String) {
            slot = (String) v.getTag(R.id.click_slot_tag);
        }
        // Reported with null extra parameters, while the two login dialogs send their source.
        this.dialog.reportEvent(slot, null);
    }
}
