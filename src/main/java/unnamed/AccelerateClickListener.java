/*
 * Handles a click on the accelerate animation screen. It records a statistics event titled with
 * that screen's title, then opens the pop-up main framework activity from the application context
 * and closes the animation screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;
import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class AccelerateClickListener implements View.OnClickListener {
    final MobileAccelerateAnimActivity activity;

    public AccelerateClickListener(MobileAccelerateAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticManager.reportDetailed(MobileAccelerateAnimActivity.getTitle(activity), null, null, null, null, null, "22", MobileAccelerateAnimActivity.getTitle(activity), null, null, null, null, "1");
        // The application context is used here rather than the activity, so the
        // FLAG_ACTIVITY_NEW_TASK set below is required to start an activity from it.
        Intent newIntent = new Intent(AstApp.getInstanceBlocking(), PopMainFrameworkActivity.class);
        newIntent.putExtra("action", 4);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AstApp.getInstanceBlocking().startActivity(newIntent);
        newIntent.putExtra("is_from_push_click", true);
        activity.finish();
    }
}
