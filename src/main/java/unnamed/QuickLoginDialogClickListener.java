/*
 * Click handler for the quick-login dialog. The first icon starts the dialog's own login flow,
 * while the second icon and the WX button both start a WX login with the dialog's extras and close
 * the dialog. Every click, including unhandled views, is then reported with the view's slot tag
 * and the dialog's source.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.login.activity.QQuickLoginDialog;

import com.tencent.qqappmarket.hd.R;
import java.util.HashMap;
import java.util.Map;

public class QuickLoginDialogClickListener implements View.OnClickListener {
    final QQuickLoginDialog dialog;

    public QuickLoginDialogClickListener(QQuickLoginDialog qQuickLoginDialog) {
        this.dialog = qQuickLoginDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_icon:
                QQuickLoginDialog.beginLogin(this.dialog);
                break;
            // second_icon and wx_login_button run the same code, so changing that route means
            // changing both cases.
            case R.id.second_icon:
                PluginLoginIn.login(AppConst.IdentityType.WX, this.dialog.getExtras());
                QQuickLoginDialog.finishDialog(this.dialog);
                break;
            case R.id.wx_login_button:
                PluginLoginIn.login(AppConst.IdentityType.WX, this.dialog.getExtras());
                QQuickLoginDialog.finishDialog(this.dialog);
                break;
            default:
                break;
        }
        String slot = "";
        // A view without a String tag is reported with an empty slot.
        if (v.getTag(R.id.click_slot_tag) instanceof String) {
            slot = (String) v.getTag(R.id.click_slot_tag);
        }
        this.dialog.reportEvent(slot, extraParams());
    }

    /**
     * A new map per click, with the source made a string under one fixed key.
     */
    public Map extraParams() {
        Map map = new HashMap();
        map.put("tma_st_other_extradata", String.valueOf(QQuickLoginDialog.getFromSource(this.dialog)));
        return map;
    }
}
