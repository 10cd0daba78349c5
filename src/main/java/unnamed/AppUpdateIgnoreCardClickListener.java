/*
 * On click, calls unignoreApp in AppUpdateEngine for the card's app and reports the action with
 * its package name and three path values. A card without an app model does nothing.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.AppUpdateIgnoreCard;
import com.tencent.assistant.module.update.AppUpdateEngine;

public class AppUpdateIgnoreCardClickListener implements View.OnClickListener {
    final AppUpdateIgnoreCard card;

    public AppUpdateIgnoreCardClickListener(AppUpdateIgnoreCard owner) {
        this.card = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.card.appModel != null) {
            AppUpdateEngine.getInstance().unignoreApp(this.card.appModel);
            StatisticManager.reportDetailed(this.card.path1, this.card.path2, null, null, this.card.appModel.packageName, null, "14", this.card.path1, this.card.path2, this.card.path3, null, null, "1");
        }
    }
}
