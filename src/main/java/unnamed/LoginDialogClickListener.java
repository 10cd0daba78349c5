/*
 * Click handler for the account and password login dialog. Cancel dismisses the dialog, reports
 * the cancel and finishes the host activity. Login checks both fields, disables the buttons, shows
 * a progress message and starts a password login. The WX button hands off to PluginLoginIn and
 * closes the dialog and its host. Every click that doesn't return early, including unknown views,
 * is then reported with the view's slot tag and the dialog's source.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.login.activity.QLoginDialog;

import com.tencent.qqappmarket.hd.R;
import java.util.HashMap;
import java.util.Map;

public class LoginDialogClickListener implements View.OnClickListener {
    final QLoginDialog dialog;

    public LoginDialogClickListener(QLoginDialog qLoginDialog) {
        this.dialog = qLoginDialog;
    }

    /**
     * Builds the report payload: a new map per click holding the dialog's source, made a string by
     * String.valueOf, under one fixed key.
     */
    public Map extraParams() {
        Map map = new HashMap();
        map.put("tma_st_other_extradata", String.valueOf(QLoginDialog.getFrom(this.dialog)));
        return map;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // cancel
            case R.id.cancel_button:
                this.dialog.dismiss();
                WtLoginProcess.getInstance().notifyCancel();
                if (this.dialog.getOwnerActivity() != null) {
                    this.dialog.getOwnerActivity().finish();
                }
                break;
            // log in with account and password
            case R.id.login_button: {
                String account = QLoginDialog.getUinInput(this.dialog).getText().toString();
                String pwd = QLoginDialog.getPasswordInput(this.dialog).getText().toString();
                // The account is checked before the password, so with both empty only the account
                // tip shows. Returning here also skips the click report at the end.
                if (TextUtils.isEmpty(account)) {
                    this.dialog.showMessage(this.dialog.getContext().getString(R.string.login_tip_need_account));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    this.dialog.showMessage(this.dialog.getContext().getString(R.string.login_tip_need_password));
                    return;
                }
                // The buttons are turned off before the request goes out; nothing in this listener
                // turns them back on.
                QLoginDialog.enableButtons(this.dialog, false);
                this.dialog.showMessage(this.dialog.getContext().getString(R.string.login_progress), -1L, false);
                // The app id is a fixed literal; account and password are sent as typed, with no
                // trimming.
                WtLoginProcess.getInstance().loginWithOutQQForcePwd(710020706L, account, pwd);
                break;
            }
            // switch to WeChat login
            case R.id.wx_login_button:
                // The login is handed off first, with the dialog's extras, and the dialog and host
                // are closed after.
                PluginLoginIn.login(AppConst.IdentityType.WX, this.dialog.getExtras());
                this.dialog.dismiss();
                if (this.dialog.getOwnerActivity() != null) {
                    this.dialog.getOwnerActivity().finish();
                }
                break;
            default:
                break;
        }
        // A view without a String tag under click_slot_tag is still reported, with an empty slot.
        String slot = "";
        if (v.getTag(R.id.click_slot_tag) instanceof String) {
            slot = (String) v.getTag(R.id.click_slot_tag);
        }
        this.dialog.reportEvent(slot, extraParams());
    }
}
