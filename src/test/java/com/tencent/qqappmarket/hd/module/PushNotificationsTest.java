/*
 * Drives the app's notification producers (the operations push engine, the update manager and the
 * low-storage check) while the app is made to look backgrounded, then finds the card posted under
 * its id on Robolectric's NotificationManager shadow. Cards are checked by inflating their
 * RemoteViews and reading their texts, and a tap is replayed through the card's PendingIntent,
 * either straight to an activity or through NotificationService, into LinkProxyActivity, whose
 * started intent names the screen that opens. Producers that run on worker threads are started on
 * a thread while the test idles the main looper until the card appears. Settings values written
 * here and by the producers persist across tests, so some tests reset them first.
 */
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.assistant.Settings;
import com.tencent.assistant.TestMarket;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.manager.notification.NotificationService;
import com.tencent.assistant.protocol.jce.ActionUrl;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.GetAppUpdateResponse;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.data.HDSetting;
import com.tencent.qqappmarket.hd.manager.PhoneManagerNotification;
import com.tencent.qqappmarket.hd.manager.UpdateManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import marketserver.MarketData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J28: pushes show as notifications while the app is in the background; a tap opens the linked screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @Test
    public void pushShowsAsNotificationAndItsTapOpensTheAppDetails() throws Exception {
        // The expected push is taken from the server's own data, so title, text and package come
        // from the same source as the reply.
        MarketData data = TestMarket.start().getData();
        Application app = inBackground();
        // The app came to the front an hour ago.
        Settings.getInstance().putValue("app_begin_at_front_time", Long.valueOf(System.currentTimeMillis() - 3600000L));

        // What OperationsPushScheduleJob's hourly run starts on a worker thread.
        OperationsPushEngine.getInstance().run();

        // Looks the card up by id 119; null means nothing was posted under it.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(119);
        assertNotNull("no push shown", notification);
        MarketData.Push push = data.pushes.get(0);
        List<String> texts = new ArrayList<String>();
        // Applying the RemoteViews inflates a real view tree whose text views can be read.
        collectTexts(notification.contentView.apply(app, new FrameLayout(app)), texts);
        // The failure message lists every text found, and both the push's title and its
        // description must be among them.
        assertTrue(texts.toString(), texts.contains(push.title) && texts.contains(push.description));

        // The tap: the notification's intent opens the link proxy, which opens the app's details.
        notification.contentIntent.send();
        // Sending an activity PendingIntent records the start on the application's shadow, which
        // is read back here.
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkProxyActivity.class.getName(), tapped.getComponent().getClassName());
        // Creating the proxy with the tapped intent runs its start-up, which starts the linked
        // screen.
        LinkProxyActivity proxy = Robolectric.buildActivity(LinkProxyActivity.class, tapped).setup().get();
        Intent opened = shadowOf(proxy).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(push.packageName, opened.getStringExtra("com.tencent.assistant.PACKAGE_NAME"));
        // The push-click flag must be set; the default false makes a missing extra fail.
        assertTrue(opened.getBooleanExtra("is_from_push_click", false));
    }

    /** The update engine found an update while the app is in the background: the update card's tap opens the update page. */
    @Test
    public void updateFoundShowsAsNotificationAndItsTapOpensTheUpdatePage() throws Exception {
        final Application app = inBackground();
        // The card's default icon is the app's own.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888)));
        AppUpdateInfo update = new AppUpdateInfo();
        update.appName = "Photo Edit Pro";
        update.packageName = "org.sample.photoedit";
        // Passing null for the response and the last argument leaves the manager to build the card
        // from the update list alone.
        update.appId = 5;
        final ArrayList<AppUpdateInfo> updates = new ArrayList<AppUpdateInfo>();
        updates.add(update);
        // On the update engine's thread, as its reply arrives; the card's icon loads on the main thread.
        Thread engine = new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateManager.notifyUpdateIfBackground(updates, null, null);
            }
        });
        engine.start();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 100 rounds of a 50 ms main-looper advance plus a 20 ms sleep, so the icon load
        // posted to the main thread can run and the card get posted.
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(112) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Notification notification = shadowOf(notifications).getNotification(112);
        assertNotNull("no update notification", notification);
        List<String> texts = new ArrayList<String>();
        collectTexts(notification.contentView.apply(app, new FrameLayout(app)), texts);
        // The card's text is the app name followed by the string resource with this raw id.
        assertTrue(texts.toString(), texts.contains("Photo Edit Pro" + app.getString(2131361913)));

        // The tap starts the notification service, which opens the card's link; the link opens the update page.
        Robolectric.buildService(NotificationService.class, shadowOf(notification.contentIntent).getSavedIntent()).create().startCommand(0, 1);
        Intent link = shadowOf(app).getNextStartedActivity();
        // The service starts a link whose host is "update", which is then passed through the
        // proxy.
        assertEquals("update", link.getData().getHost());
        LinkProxyActivity proxy = Robolectric.buildActivity(LinkProxyActivity.class, link).setup().get();
        Intent opened = shadowOf(proxy).getNextStartedActivity();
        assertEquals(PopMainFrameworkActivity.class.getName(), opened.getComponent().getClassName());
        // The update page is chosen by the "_id" extra on the main framework screen.
        assertEquals("update", opened.getStringExtra("_id"));
    }

    /** The server's push for found updates in the multi-icon style, with no icons to show: its card still shows. */
    @Test
    public void updatePushInTheIconStyleWithoutIconsShows() throws Exception {
        final Application app = inBackground();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888)));
        AppUpdateInfo update = new AppUpdateInfo();
        update.appName = "Photo Edit Pro";
        update.packageName = "org.sample.photoedit";
        final ArrayList<AppUpdateInfo> updates = new ArrayList<AppUpdateInfo>();
        updates.add(update);
        final GetAppUpdateResponse response = new GetAppUpdateResponse();
        response.pushInfo = new PushInfo();
        // The push info carries a count and a title but no icons, the case this test covers.
        response.pushInfo.style = 3;
        response.pushInfo.pushCount = 1;
        response.pushInfo.title = "1 update";
        response.pushInfo.actionUrl = new ActionUrl();
        // The same link host as the update card, handed to the manager with the response below.
        response.pushInfo.actionUrl.url = "pmast://update";
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateManager.notifyUpdateIfBackground(updates, response, null);
            }
        }).start();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(112) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Passing only needs a card under id 112; its contents are not checked.
        assertNotNull("no update push shown", shadowOf(notifications).getNotification(112));
    }

    /**
     * Low storage found while no screen of the app was ever open (its process started in the
     * background): the clean-up card shows its title and text in the platform's notification
     * colours, and its tap opens the space clean-up page.
     */
    @Test
    public void lowStorageShowsAndItsTapOpensSpaceCleanUp() throws Exception {
        Application app = inBackground();
        // What PhoneManagerNotification's run does on its worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the low-storage check off the main thread, as in the app; its card is then
                // waited for below.
                new PhoneManagerNotification().sendNotification();
            }
        }).start();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(117) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Notification notification = shadowOf(notifications).getNotification(117);
        assertNotNull("no low-storage card", notification);
        // Only the card's title and content views are read, found by their resource ids.
        View card = notification.contentView.apply(app, new FrameLayout(app));
        TextView title = (TextView) card.findViewById(R.id.title);
        TextView text = (TextView) card.findViewById(R.id.content);
        // The title and the text are checked by their fixed leading strings, since the rest holds
        // sizes that vary.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("存储空间"));
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("剩余空间"));
        // An alpha above 0 means neither colour is fully transparent, so both texts are visible.
        assertTrue(Color.alpha(title.getCurrentTextColor()) > 0 && Color.alpha(text.getCurrentTextColor()) > 0);

        Robolectric.buildService(NotificationService.class, shadowOf(notification.contentIntent).getSavedIntent()).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PopMainFrameworkActivity.class.getName(), opened.getComponent().getClassName());
        // Building the framework screen from the opened intent and idling the looper lets it
        // switch to the page the intent names.
        PopMainFrameworkActivity frame = Robolectric.buildActivity(PopMainFrameworkActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 103 is the page code the clean-up link is expected to select.
        assertEquals(103, frame.getCurrentCode());
    }

    /** The server spaces clean-up cards 30 days apart: a card just shown puts the next one 30 days off. */
    @Test
    public void lowStorageCardWaitsTheServersGap() throws Exception {
        // Static settings for the check; RUBBISH_CLEAN_GAP_NOCLICK is 2592000 seconds, which is 30
        // × 86400, the 30-day gap the test expects.
        HDSetting.applyStaticSetting(new HDSetting(new JSONObject("{HD_INSTALL_WARNING_ON:true,WARNING_LEVEL:0,"
                + "RESERVED_SYSTEM_SIZE:52428800,RESERVED_SYSTEM_PERCENT:5,RESERVED_SYSTEM_RULE:2,"
                + "RESERVED_WARNING_TO_REMODE_APP_COUNT:1,RESERVED_WARNING_GAP:86400,EXTERNAL_WARNING_TO_CLEAN_COUNT:1,"
                + "EXTERNAL_WARNING_GAP:86400,WARNING_SD_SIZE:0,WARNING_SD_PERCENT:15,WARNING_SD_RULE:1,"
                + "RUBBISH_CLEAN_PUSH_ON:true,RUBBISH_CLEAN_GAP_CLICK:172800,RUBBISH_CLEAN_GAP_NOCLICK:2592000}")));
        inBackground();
        // No card shown before (an earlier test's tap may have stored one).
        Settings.getInstance().putValue("ph_notification", Long.valueOf(0L));
        Thread run = new Thread(new Runnable() {
            @Override
            public void run() {
                new PhoneManagerNotification().sendNotification();
            }
        });
        run.start();
        // Alternates main-looper advances with 20 ms joins until the worker ends, so any work it
        // posts to the main thread runs.
        while (run.isAlive()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            run.join(20);
        }
        // The stored value is the earliest time, in milliseconds, for the next card.
        long next = Settings.getInstance().getLong("ph_notification", 0L);
        // 29 days rather than 30 leaves margin for time that passed during the run while still
        // ruling out the 2-day gap.
        assertTrue("next card at " + next, next > System.currentTimeMillis() + 29 * 86400000L);
    }

    /**
     * Reports a single running process for the app's package and pid with cached importance, so
     * code that reads running processes sees the app as not in the foreground.
     */
    private static Application inBackground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        return app;
    }

    /**
     * Walks the view tree depth first and appends the text of every TextView in layout order;
     * views of other kinds add nothing.
     */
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
