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
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.TestDevice;
import com.tencent.assistant.TestMarket;
import com.tencent.assistant.component.SwitchButton;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.login.activity.LoginActivity;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.SetUserProfileEngine;
import com.tencent.assistant.module.timer.job.AppUpdateTimerJob;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.qqappmarket.hd.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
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

    /** Package, name, version code, APK size, install date. */
    private static final String[][] APPS = {
        {"org.sample.filebox", "File Box", "20", "2500000", "2023-03-05"},
        {"org.sample.calculator", "Big Calculator", "5", "4200000", "2024-11-20"}};

    private static MarketServer server;
    private static String runServerUrl;

    private Application app;
    private ActivityManager activityManager;
    /** Held here: the app keeps its list callbacks weakly. */
    private ApkResCallback listLoaded;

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

    /**
     * A tablet with two apps installed (older versions than the market's) and running, the
     * security app's cleaner and some rubbish.
     */
    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The tablet's Wi-Fi sees a network from the start: each update check finds a location at
        // once and goes on (with no location the app sends only one check a process).
        ScanResult network = new ScanResult();
        network.BSSID = "02:1a:11:f0:5c:3e";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(network));
        TestMarket.start();
        // The app has read the tablet's packages (as it does when it starts) before these come.
        boolean[] read = new boolean[1];
        listLoaded = new ApkResCallback.Stub() {
            @Override
            public void onListLoaded(List<LocalApkInfo> list) {
                read[0] = true;
            }
        };
        ApkResourceManager.getInstance().addCallback(listLoaded);
        waitFor(() -> read[0]);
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
            File apk = new File(pi.applicationInfo.sourceDir);
            Files.write(apk.toPath(), new byte[Integer.parseInt(a[3])]);
            apk.setLastModified(LocalDate.parse(a[4]).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            TestDevice.install(pi);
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
        TestDevice.install(secure);
        // The app takes them in on its own threads; its first update check (as a page opens) asks for them.
        waitFor(() -> ApkResourceManager.getInstance().getApkInfoByPackage(APPS[0][0]) != null
                && ApkResourceManager.getInstance().getApkInfoByPackage(APPS[1][0]) != null
                && ApkResourceManager.getInstance().getApkInfoByPackage(secure.packageName) != null);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(secure.packageName, "SystemOptimize"), new Binder());
    }

    /** Opens the manager frame on page N as the task-center zone does, and lets it load. */
    private PopMainFrameworkActivity open(int action) throws Exception {
        Intent link = new Intent(app, LinkProxyActivity.class);
        link.setData(Uri.parse("pmast://taskcenter?action=" + action));
        Activity proxy = Robolectric.buildActivity(LinkProxyActivity.class, link).setup().get();
        Intent frame = shadowOf(proxy).getNextStartedActivity();
        PopMainFrameworkActivity activity = Robolectric.buildActivity(PopMainFrameworkActivity.class, frame).setup().get();
        settle(50);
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

    /** A tap on a running download's button pauses it: its row, with the app's icon, reads 已暂停. */
    @Test
    public void tasksPageRowButtonPausesARunningDownload() throws Exception {
        DownloadInfo task = new DownloadInfo();
        task.appName = "9002";
        task.appType = "Quick Notepad";
        task.iconUrl = server.getAddress() + "/icon/org.sample.notepad/96";
        task.packageName = "org.sample.notepad";
        task.versionCode = 12;
        task.downloadType = SimpleDownloadInfo.DownloadType.APK;
        task.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
        task.apkUrlList.add(server.getAddress() + "/apk/org.sample.notepad.apk");
        DownloadProxy.getInstance().saveTask(task);

        PopMainFrameworkActivity activity = open(1);
        View row = rowOf(shown(activity, "Quick Notepad"));
        assertEquals(task.iconUrl, ((TXImageView) row.findViewById(R.id.icon_view_4)).getImageUrlString());
        tap(row.findViewById(R.id.progress_button_2));
        assertNotNull(shown(activity, "已暂停"));
        assertEquals(SimpleDownloadInfo.DownloadState.PAUSED, task.downloadState);
    }

    @Test
    public void updatesPageListsTheUpdatesWithTheirButtons() throws Exception {
        TestDevice.freeSpace(2000000000L);
        PopMainFrameworkActivity activity = open(2);
        assertEquals(101, activity.getCurrentCode());
        // The app asked the stand-in for updates of the installed apps: it has both newer.
        View fileBox = rowOf(shown(activity, "File Box"));
        assertNotNull(shown(fileBox, "3.0"));
        assertNotNull(shown(rowOf(shown(activity, "Big Calculator")), "0.7"));
        assertTrue(((TextView) activity.findViewById(R.id.batch_download_desc)).getText().toString().contains("3.17M"));
        assertFalse(activity.findViewById(R.id.suggest_container).isShown());

        // 更新 downloads File Box and opens the system installer on its APK.
        tap(shown(fileBox, "更新"));
        Intent[] installer = new Intent[1];
        waitFor(() -> installer[0] != null || (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals(APPS[0][0], app.getPackageManager().getPackageArchiveInfo(installer[0].getData().getPath(), 0).packageName);
        // 全部更新 queues the rest; 忽略 moves an app to the ignored list.
        tap(shown(activity, "全部更新"));
        assertFalse(DownloadProxy.getInstance().getApkTasksByPackage(APPS[1][0]).isEmpty());
        tap(shown(rowOf(shown(activity, "Big Calculator")), "忽略"));
        waitFor(() -> shown(page(activity), "Big Calculator") == null);
        tap(shown(activity, "已忽略1个更新"));
        assertNotNull(shown(rowOf(shown(activity, "Big Calculator")), "取消忽略"));
    }

    /** Once the system has put in the offered version, the app leaves the update page and stays in the manager. */
    @Test
    public void anAppUpdatedByTheSystemLeavesTheUpdatePage() throws Exception {
        PopMainFrameworkActivity activity = open(2);
        shown(activity, "File Box");
        PackageInfo offered = app.getPackageManager().getPackageInfo(APPS[0][0], PackageManager.GET_SIGNATURES);
        offered.versionCode = 30;
        offered.versionName = "3.0";
        TestDevice.install(offered);
        waitFor(() -> shown(page(activity), "File Box") == null);
        assertNotNull(shown(activity, "可更新（1）"));
        activity.showPage(102);
        settle(10);
        assertNotNull(shown(rowOf(shown(activity, "File Box")), "版本3.0"));
    }

    /**
     * A day on, the update alarm checks again; the app now names the apps by the apkIds of the
     * first answer, and the update list stays.
     */
    @Test
    public void aLaterUpdateCheckKeepsTheUpdates() throws Exception {
        PopMainFrameworkActivity activity = open(2);
        shown(activity, "File Box");
        waitFor(() -> ApkResourceManager.getInstance().getApkInfoByPackage(APPS[0][0]).createTime > 0);
        long dayBefore = System.currentTimeMillis() - 24 * 3600 * 1000L;
        Settings.getInstance().putValue("app_update_refresh_suc_time", Long.valueOf(dayBefore));
        Intent alarm = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
        alarm.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", AppUpdateTimerJob.class.getName());
        app.sendBroadcast(alarm);
        waitFor(() -> Settings.getInstance().getLong("app_update_refresh_suc_time", 0L) > dayBefore);
        settle(10);
        assertEquals(2, AppUpdateEngine.getInstance().getUpdateInfos().size());
        assertNotNull(shown(activity, "File Box"));
        assertNotNull(shown(activity, "Big Calculator"));
        // Wise download, asked by the same alarm, has both to fetch.
        waitFor(() -> AutoDownloadUpdateEngine.getDataSource(AutoDownloadUpdateEngine.onUpdated()).getUpgradableList().size() == 2);
    }

    /** The installed apps in the order the list shows them. */
    private static List<String> order(PopMainFrameworkActivity activity) {
        List<String> names = new ArrayList<String>();
        ViewGroup list = (ViewGroup) rowOf(shown(page(activity), APPS[0][1])).getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String[] a : APPS) {
                if (shown(list.getChildAt(i), a[1]) != null) {
                    names.add(a[1]);
                }
            }
        }
        return names;
    }

    private void sortBy(PopMainFrameworkActivity activity, String order) throws InterruptedException {
        TextView tip = (TextView) activity.findViewById(R.id.tip);
        tap(tip);
        TextView choice = (TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewWithTag(order);
        tap(choice);
        assertEquals(choice.getText().toString(), tip.getText().toString());
    }

    @Test
    public void installedAppsShowSizeAndDateAndSort() throws Exception {
        PopMainFrameworkActivity activity = open(3);
        assertEquals(102, activity.getCurrentCode());
        View row = rowOf(shown(activity, "Big Calculator"));
        assertNotNull(shown(row, "版本0.5"));
        assertNotNull(shown(row, "安装于24-11-20"));
        assertNotNull(shown(activity, "4.00M")); // its size, once the system has told it
        assertNotNull(shown(rowOf(shown(activity, "File Box")), "2.38M"));

        assertEquals(Arrays.asList("File Box", "Big Calculator"), order(activity)); // by install time
        sortBy(activity, "2");
        assertEquals(Arrays.asList("Big Calculator", "File Box"), order(activity));
        sortBy(activity, "3");
        assertEquals(Arrays.asList("File Box", "Big Calculator"), order(activity));
    }

    @Test
    public void uninstallFromTheListRemovesTheApp() throws Exception {
        PopMainFrameworkActivity activity = open(3);
        waitFor(() -> AppUpdateEngine.getInstance().hasUpdate(APPS[1][0]));
        tap(shown(rowOf(shown(activity, "Big Calculator")), "卸载"));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.sample.calculator", uninstall.getDataString());

        TestDevice.uninstall(APPS[1][0]); // the user confirms
        waitFor(() -> shown(page(activity), "Big Calculator") == null);
        assertNotNull(shown(page(activity), "File Box"));
        String total = "已安装2个应用，共占用2.38M，0个已标记"; // File Box's size (the cleaner's APK has none)
        shown(activity, total);
        activity.showPage(101);
        settle(10);
        shown(activity, "File Box"); // its update stays
        assertEquals(null, shown(page(activity), "Big Calculator"));
        activity.showPage(102); // back to the installed apps
        settle(10);
        shown(activity, total);
    }

    /**
     * App caches, what an uninstalled package left, an installer package, a temporary and a log
     * file and a big song (last) on the storage.
     */
    private static File[] rubbish() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File[] files = {new File(storage, "Android/data/org.sample.filebox/cache/thumbs.bin"),
            new File(storage, "Android/data/org.sample.gone/files/save.dat"),
            new File(storage, "Download/game.apk"), new File(storage, "Download/part.tmp"),
            new File(storage, "app.log"), new File(storage, "Music/song.mp3")};
        int[] sizes = {300000, 400000, 200000, 50000, 70000, 11 << 20};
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
        // A tap on a group's title opens its rows (and closes the open group's); ticking a big file picks it.
        shown(activity, "立即清理");
        tap(shown(activity, "残留文件"));
        shown(activity, "Android/data/org.sample.gone");
        tap(shown(activity, "大文件"));
        View check = rowOf(shown(activity, "song.mp3")).findViewById(R.id.check_state);
        tap(check);
        assertEquals("共11.00M，已选11.00M", ((TextView) ((View) shown(activity, "大文件").getParent()).findViewById(R.id.size_text)).getText().toString());
        tap(check);
        // Three scans in one run (完成 scans again), each finds what lies there by group; big files
        // stay unless picked.
        for (int scan = 0; scan < 3; scan++) {
            TextView clean = shown(activity, "立即清理");
            assertEquals("0.97M", ((TextView) activity.findViewById(R.id.scu_scan_finished_text_size)).getText().toString());
            String[][] groups = {{"残留文件", "共0.38M，已选0.38M"}, {"缓存垃圾", "共0.29M，已选0.29M"}, {"安装包", "共0.19M，已选0.19M"},
                {"系统垃圾", "共0.11M，已选0.11M"}, {"大文件", "共11.00M，已选0 KB"}};
            for (String[] group : groups) {
                View card = (View) shown(activity, group[0]).getParent();
                assertEquals(group[1], ((TextView) card.findViewById(R.id.size_text)).getText().toString());
            }
            tap(clean);
            shown(activity, "已清理0.97M");
            for (File file : Arrays.copyOf(files, files.length - 1)) {
                waitFor(() -> !file.exists());
            }
            waitFor(() -> !files[1].getParentFile().getParentFile().exists()); // the whole org.sample.gone
            assertTrue(files[files.length - 1].exists());
            rubbish();
            settle(40); // 完成 takes no tap within 0.8 s of the last one
            tap(shown(activity, "完成"));
        }
    }

    /** Rubbish left while another page shows is found once the clean-up page shows again. */
    @Test
    public void cleanUpScansAgainWhenItsPageShowsAgain() throws Exception {
        rubbish();
        PopMainFrameworkActivity activity = open(4);
        shown(activity, "立即清理");
        activity.showPage(102); // leaving asks first
        settle(5);
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        assertEquals(102, activity.getCurrentCode());
        settle(20);
        File more = new File(Environment.getExternalStorageDirectory(), "Download/more.tmp");
        Files.write(more.toPath(), new byte[1 << 20]);
        activity.showPage(103);
        TextView size = (TextView) activity.findViewById(R.id.scu_scan_finished_text_size);
        waitFor(() -> "1.97M".equals(size.getText().toString()) && shown(page(activity), "立即清理") != null);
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

    /**
     * The user's choices stay: WiFi下自动下载更新 turned over stays so when the app next asks the
     * server which updates to fetch (the app has told the server), and 隐私保护 turned over while
     * signed out stays so when the frame opens again (the server holds no switches of a user who
     * is not signed in).
     */
    @Test
    public void wiseDownloadAndPrivacySwitchesKeepTheUsersChoice() throws Exception {
        PopMainFrameworkActivity activity = open(1);
        activity.showPage(200);
        settle(10);
        SwitchButton wise = rowSwitch(activity, "WiFi下自动下载更新");
        SwitchButton privacy = rowSwitch(activity, "隐私保护");
        tap(wise);
        tap(privacy);
        boolean wiseChoice = wise.getSwitchState();
        boolean privacyChoice = privacy.getSwitchState();
        settle(20);
        AutoDownloadUpdateEngine engine = AutoDownloadUpdateEngine.onUpdated();
        Object answered = AutoDownloadUpdateEngine.getDataSource(engine).userInfo;
        AutoDownloadUpdateEngine.startRefresh(engine);
        waitFor(() -> AutoDownloadUpdateEngine.getDataSource(engine).userInfo != answered);

        PopMainFrameworkActivity again = open(1);
        settle(20); // the frame asks the server for the user's switches as it opens
        again.showPage(200);
        settle(10);
        assertEquals(wiseChoice, rowSwitch(again, "WiFi下自动下载更新").getSwitchState());
        assertEquals(privacyChoice, rowSwitch(again, "隐私保护").getSwitchState());
    }

    /**
     * The root tool's dialog while the tool downloads (autoDismiss false): its right button
     * (下载中) takes no tap, and the dialog stays.
     */
    @Test
    public void dialogRightButtonMadeUnclickableTakesNoTap() throws Exception {
        open(1);
        boolean[] rightClicked = new boolean[1];
        AppConst.TwoBtnDialogInfo info = new AppConst.TwoBtnDialogInfo() {
            public void onLeftClick() {}
            public void onRightClick() { rightClicked[0] = true; }
            public void onCancel() {}
        };
        info.leftText = "取消";
        info.rightText = "下载中";
        info.autoDismiss = false;
        DialogUtils.showClickableTwoButtonDialog(info);
        settle(5);
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载中"));
        assertFalse(rightClicked[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A wise-update switch that is on but not yet told to the server (its last send failed) is told as on. */
    @Test
    public void wiseSwitchNotYetToldIsToldAsItStands() throws Exception {
        Settings settings = Settings.getInstance();
        settings.setWiseShowSwitch(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, true);
        settings.setWiseSwitchSentToServer(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, false);
        SetUserProfileEngine.getInstance().ensureSwitchesSet();
        waitFor(() -> settings.isWiseSwitchSentToServer(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE));
        AutoDownloadUpdateEngine engine = AutoDownloadUpdateEngine.onUpdated();
        Object answered = AutoDownloadUpdateEngine.getDataSource(engine).userInfo;
        AutoDownloadUpdateEngine.startRefresh(engine);
        waitFor(() -> AutoDownloadUpdateEngine.getDataSource(engine).userInfo != answered);
        assertEquals(1, AutoDownloadUpdateEngine.getDataSource(engine).userInfo.updateSwitch);
    }

    /** The switch of the settings row with this title. */
    private static SwitchButton rowSwitch(PopMainFrameworkActivity activity, String title)
            throws InterruptedException {
        return (SwitchButton) rowOf(shown(activity, title)).findViewById(R.id.switch_button);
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

    /**
     * The header's log-in prompt opens the QQ log-in dialog: 取消 closes it; 登录 asks for the
     * account, refuses a wrong password and signs a right pair in, the header then showing the
     * nickname; 注销 (shown by a tap on the header) signs out and brings the prompt back.
     */
    @Test
    public void logInPromptSignsInAndLogOutBringsItBack() throws Exception {
        PopMainFrameworkActivity activity = open(1);
        TextView prompt = (TextView) activity.findViewById(R.id.login_prompt_view);
        assertEquals("点击登录", prompt.getText().toString());
        View dialog = openLogIn(prompt);
        for (String text : new String[] {"帐号", "密码", "登录", "取消"}) {
            assertNotNull(text, shown(dialog, text));
        }
        tap(shown(dialog, "取消"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View login = openLogIn(prompt);
        tap(shown(login, "登录"));
        assertNotNull(shown(login, "请输入帐号"));
        waitFor(() -> shown(login, "请输入帐号") == null && shown(login, "登录") != null);
        TextView account = (TextView) login.findViewById(R.id.uin_input);
        TextView password = (TextView) login.findViewById(R.id.password_input);
        account.setText("20001");
        password.setText("cloudy");
        tap(shown(login, "登录"));
        waitFor(() -> shown(login, "帐号或密码不正确") != null);
        assertTrue(account.isEnabled() && password.isEnabled());
        password.setText("sunny2024");
        tap(shown(login, "登录"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView name = (TextView) activity.findViewById(R.id.user_name_view);
        waitFor(() -> name.isShown() && "Lily".equals(name.getText().toString()));
        assertFalse(prompt.isShown());

        tap(activity.findViewById(R.id.header_view_2));
        tap(activity.findViewById(R.id.manage_view));
        assertTrue(prompt.isShown());
        assertFalse(name.isShown());
    }

    /** Signed in, the home's 好友在玩 arrow opens the friends' apps, listed with their names. */
    @Test
    public void friendsPlayingListsTheFriendsAppsWhenSignedIn() throws Exception {
        View login = openLogIn((TextView) open(1).findViewById(R.id.login_prompt_view));
        ((TextView) login.findViewById(R.id.uin_input)).setText("20001");
        ((TextView) login.findViewById(R.id.password_input)).setText("sunny2024");
        tap(shown(login, "登录"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View home = Robolectric.buildActivity(MainFrameActivity.class, new Intent(app, MainFrameActivity.class)).setup().get().getWindow().getDecorView();
        waitFor(() -> shown(home, "更多") != null);
        android.widget.AbsListView list = (android.widget.AbsListView) rowOf(shown(home, "更多")).getParent();
        for (int i = 0; i < list.getCount() && shown(home, "好友在玩") == null; i++) {
            list.setSelection(i);
            settle(5);
        }
        View group = shown(home, "好友在玩");
        while (group.findViewById(R.id.arrow) == null) {
            group = (View) group.getParent();
        }
        tap(group.findViewById(R.id.arrow));
        Intent friends = shadowOf(app).getNextStartedActivity();
        assertEquals(FriendsPlayAppActivity.class.getName(), friends.getComponent().getClassName());
        View page = Robolectric.buildActivity(FriendsPlayAppActivity.class, friends).setup().get().getWindow().getDecorView();
        waitFor(() -> shown(page, "Street Racer") != null);
    }

    /** Taps the log-in prompt and shows the log-in screen it starts; its dialog's window. */
    private View openLogIn(TextView prompt) throws Exception {
        tap(prompt);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        settle(5);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
