package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.assistant.TestMarket;
import com.tencent.assistant.component.SwitchButton;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.login.activity.LoginActivity;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.receiver.PackageChangedReceiver;
import com.tencent.qqappmarket.hd.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import marketserver.MarketServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The manager frame's pages, opened as the home's task-center zone opens them (the app's link
 * pmast://taskcenter?action=N through LinkProxyActivity), with the market server's stand-in
 * running, and driven with taps on what they show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ManagerPagesTest {

    private static final String[][] APPS = {
        {"org.sample.filebox", "File Box", "20"}, {"org.sample.calculator", "Big Calculator", "5"}};

    private static MarketServer server;
    private static String runServerUrl;

    private Application app;
    private ActivityManager activityManager;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestMarket.server();
        runServerUrl = System.getProperty("server_url");
        System.setProperty("server_url", server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty("server_url", runServerUrl);
    }

    /** A tablet with two apps installed and running, the security app's cleaner and some rubbish. */
    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestMarket.start();
        for (String[] a : APPS) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = a[0];
            pi.versionCode = Integer.parseInt(a[2]);
            pi.versionName = "0." + a[2];
            pi.signatures = new Signature[] {new Signature("0102030405")};
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = a[0];
            pi.applicationInfo.nonLocalizedLabel = a[1];
            pi.applicationInfo.sourceDir = new File(app.getCacheDir(), a[0] + ".apk").getPath();
            shadowOf(app.getPackageManager()).installPackage(pi);
            shadowOf(app.getPackageManager()).setApplicationIcon(a[0], new ColorDrawable(0xFF8E24AA));
        }
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(APPS[0][0], 301, new String[] {APPS[0][0]}),
                new ActivityManager.RunningAppProcessInfo(APPS[1][0], 302, new String[] {APPS[1][0]})));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(activityManager).setMemoryInfo(memory);
        PackageInfo secure = new PackageInfo();
        secure.packageName = "com.tencent.qqpimsecure";
        secure.versionCode = 1007;
        secure.applicationInfo = new ApplicationInfo();
        secure.applicationInfo.packageName = secure.packageName;
        shadowOf(app.getPackageManager()).installPackage(secure);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(secure.packageName, "SystemOptimize"), new Binder());
        // Location by wifi scan never answers here; the update check goes on without it.
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    /** Opens the manager frame on page N as the task-center zone does, and lets it load. */
    private PopMainFrameworkActivity open(int action) throws Exception {
        Intent link = new Intent(app, LinkProxyActivity.class);
        link.setData(Uri.parse("pmast://taskcenter?action=" + action));
        Activity proxy = Robolectric.buildActivity(LinkProxyActivity.class, link).setup().get();
        Intent frame = shadowOf(proxy).getNextStartedActivity();
        PopMainFrameworkActivity activity = Robolectric.buildActivity(PopMainFrameworkActivity.class, frame).setup().get();
        settle(20);
        // The system tells the app's package receiver of the apps installed on the tablet (the
        // receiver a test before this one registered may sit on an older application).
        for (String[] a : APPS) {
            new PackageChangedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + a[0])));
        }
        settle(30);
        return activity;
    }

    private static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private interface Condition {
        boolean holds();
    }

    /** Runs the app until the condition holds (at most some 20 s); its work runs on its own threads. */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.holds(); i++) {
            settle(1);
        }
        assertTrue(condition.holds());
    }

    private static long lastTap;

    /** A finger tap on the middle of the view, through its window; taps come 0.8 s apart at least. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        assertTrue(view.getGlobalVisibleRect(new Rect()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(10);
    }

    /** The shown text view reading exactly this, or null. */
    private static TextView shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page beside the navigation. */
    private static View page(PopMainFrameworkActivity activity) {
        return PopMainFrameworkActivity.getTabController(activity).getCurrentFragment().getView();
    }

    /** The shown text view of the page that reads exactly this, once the page shows it. */
    private static TextView shown(PopMainFrameworkActivity activity, String text) throws InterruptedException {
        waitFor(() -> shown(page(activity), text) != null);
        return shown(page(activity), text);
    }

    /** The row of the list that holds this text. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void tasksPageShowsATaskWithItsProgressAndButtons() throws Exception {
        // As DownloadInfo.createFromModel makes it: appName holds the task's key, appType the app's name.
        DownloadInfo task = new DownloadInfo();
        task.appName = "9001";
        task.appType = "Quick Notepad";
        task.packageName = "org.sample.notepad";
        task.versionCode = 12;
        task.downloadType = SimpleDownloadInfo.DownloadType.APK;
        task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
        task.apkUrlList.add(server.getAddress() + "/apk/org.sample.notepad.apk");
        task.response.totalSize = 1834201;
        task.response.downloadedSize = 600000;
        DownloadProxy.getInstance().saveTask(task);

        PopMainFrameworkActivity activity = open(1);
        assertEquals(100, activity.getCurrentCode());
        View row = rowOf(shown(activity, "Quick Notepad"));
        assertTrue(row.findViewById(R.id.status_text).isShown());
        assertNotNull(shown(row, "1.75M"));
        assertTrue(row.findViewById(R.id.circle_progress).getGlobalVisibleRect(new Rect()));
        assertTrue(((TextView) activity.findViewById(R.id.title_text_2)).getText().toString().contains("个任务"));

        // A long press selects the task: the selection bar replaces the header.
        View card = row.findViewById(R.id.mgr_card);
        card.performLongClick();
        settle(5);
        shown(activity, "1");
        tap(shown(activity, "删除"));
        assertEquals(null, DownloadProxy.getInstance().getTaskById("9001"));
    }

    @Test
    public void updatesPageListsTheUpdatesWithTheirButtons() throws Exception {
        PopMainFrameworkActivity activity = open(2);
        // The update engine takes the server's answer for the installed File Box.
        AppUpdateInfo update = new AppUpdateInfo();
        update.packageName = APPS[0][0];
        update.appName = APPS[0][1];
        update.versionCode = 30;
        update.versionName = "3.0";
        update.fileSize = 2811934;
        update.apkUrl = server.getAddress() + "/apk/org.sample.filebox.apk";
        List<AppUpdateInfo> updates = new ArrayList<AppUpdateInfo>();
        updates.add(update);
        AppUpdateEngine.getInstance().addUpdates(updates);
        settle(10);

        assertEquals(101, activity.getCurrentCode());
        View row = rowOf(shown(activity, "File Box"));
        assertTrue(((TextView) row.findViewById(R.id.progress_button_text)).getText().length() > 0);
        assertNotNull(shown(row, "0.20"));
        assertTrue(((TextView) activity.findViewById(R.id.batch_download_desc)).getText().toString().contains("2.68M"));
        assertFalse(activity.findViewById(R.id.suggest_container).isShown());
        tap(shown(activity, "全部更新"));
        assertFalse(DownloadProxy.getInstance().getApkTasksByPackage(APPS[0][0]).isEmpty());
    }

    @Test
    public void installedAppsSortAndUninstall() throws Exception {
        PopMainFrameworkActivity activity = open(3);
        assertEquals(102, activity.getCurrentCode());
        View row = rowOf(shown(activity, "Big Calculator"));
        assertNotNull(shown(row, "版本0.5"));

        TextView order = (TextView) activity.findViewById(R.id.tip);
        String before = order.getText().toString();
        tap(order);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView byName = (TextView) popup.getContentView().findViewWithTag("1");
        tap(byName);
        assertEquals(byName.getText().toString(), order.getText().toString());
        assertFalse(before.equals(order.getText().toString()));

        row = rowOf(shown(activity, "Big Calculator")); // the sorted list may show it in another row
        tap(shown(row, "卸载"));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.sample.calculator", uninstall.getDataString());
    }

    /** App caches, an installer package, a temporary and a log file and a big song on the storage. */
    private static File[] rubbish() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File[] files = {new File(storage, "Android/data/org.sample.filebox/cache/thumbs.bin"),
            new File(storage, "Download/game.apk"), new File(storage, "Download/part.tmp"),
            new File(storage, "app.log"), new File(storage, "Music/song.mp3")};
        int[] sizes = {300000, 200000, 50000, 70000, 11 << 20};
        for (int i = 0; i < files.length; i++) {
            files[i].getParentFile().mkdirs();
            Files.write(files[i].toPath(), new byte[sizes[i]]);
        }
        return files;
    }

    @Test
    public void cleanUpShowsWhatItFoundAndCleansIt() throws Exception {
        File[] files = rubbish();
        PopMainFrameworkActivity activity = open(4);
        assertEquals(103, activity.getCurrentCode());
        // Three scans in one run (完成 scans again), each finds what lies there by group.
        for (int scan = 0; scan < 3; scan++) {
            TextView clean = shown(activity, "立即清理");
            assertEquals("11.59M", ((TextView) activity.findViewById(R.id.scu_scan_finished_text_size)).getText().toString());
            String[][] groups = {{"残留文件", "未发现"}, {"缓存垃圾", "共0.29M，已选0.29M"}, {"安装包", "共0.19M，已选0.19M"},
                {"系统垃圾", "共0.11M，已选0.11M"}, {"大文件", "共11.00M，已选11.00M"}};
            for (String[] group : groups) {
                View card = (View) shown(activity, group[0]).getParent();
                assertEquals(group[1], ((TextView) card.findViewById(R.id.size_text)).getText().toString());
            }
            tap(clean);
            shown(activity, "已清理11.59M");
            for (File file : files) {
                waitFor(() -> !file.exists());
            }
            rubbish();
            settle(40); // 完成 takes no tap within 0.8 s of the last one
            tap(shown(activity, "完成"));
        }
    }

    @Test
    public void speedUpListsRunningAppsAndEndsThemFromItsButton() throws Exception {
        PopMainFrameworkActivity activity = open(5);
        assertEquals(104, activity.getCurrentCode());
        shown(activity, "File Box");
        shown(activity, "Big Calculator");
        // The word on the button is part of the button.
        TextView word = (TextView) activity.findViewById(R.id.one_key_accelerate_txt);
        assertTrue(word.getText().length() > 0);
        tap(word);
        waitFor(() -> shadowOf(activityManager).getBackgroundPackage() != null);
    }

    @Test
    public void settingsSwitchShowsItsStateAndToggles() throws Exception {
        PopMainFrameworkActivity activity = open(1);
        activity.showPage(200);
        settle(10);
        SwitchButton button = (SwitchButton) activity.findViewById(R.id.switch_button);
        boolean before = button.getSwitchState();
        assertEquals(before ? R.drawable.setting_open : R.drawable.setting_close,
                shadowOf(button.getDrawable()).getCreatedFromResId());
        tap(button);
        assertEquals(!before, button.getSwitchState());
        assertEquals(before ? R.drawable.setting_close : R.drawable.setting_open,
                shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutPageShowsVersionLogoFeedbackAndFindsTheUpdate() throws Exception {
        PopMainFrameworkActivity activity = open(1);
        activity.showPage(202);
        settle(10);
        ImageView logo = (ImageView) activity.findViewById(R.id.logo_img);
        assertTrue(logo.getGlobalVisibleRect(new Rect()));
        assertNotNull(logo.getDrawable());
        assertTrue(((TextView) activity.findViewById(R.id.version_text)).getText().toString().startsWith("版本："));
        assertTrue(activity.findViewById(R.id.version_text).getGlobalVisibleRect(new Rect()));
        shown(activity, "意见反馈");
        assertFalse(activity.findViewById(R.id.have_new_version_tips).isShown());

        // The check asks the stand-in (command 3401), which offers a newer build.
        TextView check = shown(activity, "已是最新版本");
        tap(check);
        waitFor(() -> !"已是最新版本".equals(check.getText().toString()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Faster lists and search.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).length() > 0);
    }

    @Test
    public void logInPromptOpensTheLogInDialog() throws Exception {
        PopMainFrameworkActivity activity = open(1);
        TextView prompt = (TextView) activity.findViewById(R.id.login_prompt_view);
        assertEquals("点击登录", prompt.getText().toString());
        tap(prompt);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        settle(5);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String text : new String[] {"帐号", "密码", "登录", "取消"}) {
            assertNotNull(text, shown(dialog, text));
        }
    }
}
