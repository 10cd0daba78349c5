/*
 * Handles a tap on a notification delivered through AbstractNotificationService: it cancels
 * notification 117, reports a click statistic and opens PopMainFrameworkActivity with extras that
 * mark the launch as coming from a push.
 */
package com.tencent.assistant.manager.notification;

import android.app.NotificationManager;
import android.content.Intent;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class NotificationService extends AbstractNotificationService {
    protected void onServiceCreate()
    {
    }

    @Override
    protected void onNotificationClick(String action)
    {
        // Failures while cancelling are caught and only printed, so the statistic report and the
        // activity launch still happen.
        try
        {
            NotificationManager notificationManager = (NotificationManager)getSystemService("notification");
            if(notificationManager != null)
                notificationManager.cancel(117);
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
        StatisticManager.reportDetailed("_1_22", null, null, null, null, null, "5", "_1_22", null, null, null, null, "1");
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PopMainFrameworkActivity.class);
        // Starting an activity from the application context rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromPush", true);
        intent.putExtra("action", 4);
        intent.putExtra("is_from_push_click", true);
        intent.putExtra("push_start_path", "_1_34");
        AstApp.getInstance().startActivity(intent);
    }

    protected void onServiceDestroy()
    {
    }
}
