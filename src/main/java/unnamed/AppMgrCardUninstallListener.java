/*
 * Handles the uninstall button on an AppMgrCard. It reports the click with source path values
 * taken from the card's transmit info, then asks InstallUninstallHelper to uninstall the app
 * described by the SimpleAppModel tagged on the view. A null model shows a long toast instead,
 * after the report has already been sent.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.AppMgrCard;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

public class AppMgrCardUninstallListener implements View.OnClickListener {
    final AppMgrCard card;

    public AppMgrCardUninstallListener(AppMgrCard owner) {
        this.card = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast comes first, so a tag of another type throws before anything is reported.
        SimpleAppModel model = (SimpleAppModel) v.getTag();
        String cost1;
        String cost2;
        String pre_cost1;
        // Transmit info with a non-empty statKey supplies all three paths; info without a statKey
        // gets fixed defaults for all three; no info gets the same first two defaults and a null
        // third.
        if (AppMgrCard.getTransmitInfo(this.card) != null) {
            if (!TextUtils.isEmpty(AppMgrCard.getTransmitInfo(this.card).statKey)) {
                cost1 = AppMgrCard.getTransmitInfo(this.card).path1;
                cost2 = AppMgrCard.getTransmitInfo(this.card).path2;
                pre_cost1 = AppMgrCard.getTransmitInfo(this.card).path3;
            } else {
                pre_cost1 = "_3_6";
                cost2 = "_2_35";
                cost1 = "_1_13";
            }
        } else {
            pre_cost1 = null;
            cost2 = "_2_35";
            cost1 = "_1_13";
        }
        StatisticManager.reportDetailed("_1_13", "_2_35", "_3_6", null, null, null, "21", cost1, cost2, pre_cost1, null, null, "1");
        if (model == null) {
            Toast.makeText(v.getContext().getApplicationContext(), "failed to uninstall, the data is null", Toast.LENGTH_LONG).show();
            return;
        }
        InstallUninstallHelper.getInstance().uninstallApp(v.getContext(), "", model.packageName, model.versionCode, model.name);
    }
}
