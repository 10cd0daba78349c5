/*
 * On click, marks the card's app as ignored in AppUpdateEngine and reports the action with the
 * app's package name and the card's path values.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.AppUpdateCard;
import com.tencent.assistant.module.update.AppUpdateEngine;

public class AppUpdateCardDownloadClickListener implements View.OnClickListener {
    final AppUpdateCard card;

    public AppUpdateCardDownloadClickListener(AppUpdateCard owner) {
        this.card = owner;
    }

    @Override
    public void onClick(View v) {
        // The ignore call runs before the report, so it has already taken effect if the report
        // throws.
        AppUpdateEngine.getInstance().ignoreApp(this.card.appModel);
        StatisticManager.reportDetailed(this.card.path1, this.card.path2, null, null, this.card.appModel.packageName, null, "13", this.card.path1, this.card.path2, this.card.path3, this.card.path4, null, "1");
    }
}
