package com.tencent.qqappmarket.hd.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.link.LinkProxyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import marketserver.MarketData;
import marketserver.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J28: the market server's push shows as a notification; its tap opens the pushed app's detail page. */
@RunWith(RobolectricTestRunner.class)
public class OperationsPushTest {

    @Test
    public void pushShowsAsNotificationAndItsTapOpensTheAppDetails() throws Exception {
        MarketData data = MarketData.load(new File("stubs/market-server/data/market.tsv"));
        MarketServer server = new MarketServer(data);
        server.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Settings.getInstance().setServerUrl(server.getAddress());
            // The app came to the front an hour ago and is now in the background.
            Settings.getInstance().putValue("app_begin_at_front_time", Long.valueOf(System.currentTimeMillis() - 3600000L));
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

            // What OperationsPushScheduleJob's hourly run starts on a worker thread.
            OperationsPushEngine.getInstance().run();

            Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(119);
            assertNotNull("no push shown", notification);
            MarketData.Push push = data.pushes.get(0);
            List<String> texts = new ArrayList<String>();
            collectTexts(notification.contentView.apply(app, new FrameLayout(app)), texts);
            assertTrue(texts.toString(), texts.contains(push.title) && texts.contains(push.description));

            // The tap: the notification's intent opens the link proxy, which opens the app's details.
            notification.contentIntent.send();
            Intent tapped = shadowOf(app).getNextStartedActivity();
            assertEquals(LinkProxyActivity.class.getName(), tapped.getComponent().getClassName());
            LinkProxyActivity proxy = Robolectric.buildActivity(LinkProxyActivity.class, tapped).setup().get();
            Intent opened = shadowOf(proxy).getNextStartedActivity();
            assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(push.packageName, opened.getStringExtra("com.tencent.assistant.PACKAGE_NAME"));
            assertTrue(opened.getBooleanExtra("is_from_push_click", false));
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
