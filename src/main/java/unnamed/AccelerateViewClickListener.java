/*
 * Handles a click on the acceleration view: it records two detailed statistic events, then opens
 * the pop-up main framework screen with an action extra of 4. Each click takes this same path, and
 * the view passed to the constructor is kept in a field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordabex.accelerate.support.view2.AccelerateShowView;
import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class AccelerateViewClickListener implements View.OnClickListener {

    final AccelerateShowView view;

    public AccelerateViewClickListener(final AccelerateShowView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StatisticManager.reportDetailed("_1_13", "_2_36", "_2_39", null, null, null, "22", "_1_13", "_2_36", "_2_39", null, null, "1");
        StatisticManager.reportDetailed("_1_13", "_2_39", null, null, null, null, "6", "_1_13", "_2_36", "_2_39", null, null, "2");
        final Intent intent = new Intent(AstApp.getInstanceBlocking(),PopMainFrameworkActivity.class);
        intent.putExtra("action", 4);
        // The activity is started from the application object, not from an activity, so the
        // platform requires the new-task flag here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AstApp.getInstanceBlocking().startActivity(intent);

    }
}
