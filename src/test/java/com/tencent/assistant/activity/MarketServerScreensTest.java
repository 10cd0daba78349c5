package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.Global;

import com.tencent.assistant.TestMarket;
import com.tencent.assistant.TestDevice;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.js.AuthrizeManger;
import com.tencent.assistant.module.init.task.ApkLoadTask;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.nac.NACEngine;
import com.tencent.assistant.module.nac.NACEngineParameter;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.protocol.jce.IPData;
import com.tencent.assistant.protocol.jce.IPDataAddress;
import com.tencent.assistant.service.WiseDownloadService;
import com.tencent.assistant.thumbnailCache.ThumbnailDownloader;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import marketserver.MarketServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Screens the user reaches from the app's start, filled from the market server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class MarketServerScreensTest {

    private MarketServer server;

    /** Told when the app has read the installed apps (held here: the app holds it weakly). */
    private ApkResCallback installedList;

    @Before
    public void startServer() throws Exception {
        server = TestMarket.start();
    }

    /**
     * The search page groups the hot words as apps, games and categories; the action bar's search
     * box reads category"word", and a tap on it or its button opens the search.
     */
    @Test
    public void searchPageShowsHotWordsAndTheHint() throws Exception {
        final Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(search).contains("Puzzle");
            }
        });
        List<String> texts = visibleTexts(search);
        assertTrue(texts.toString(), texts.contains("Notepad") && texts.contains("Sudoku") && texts.contains("Tools"));
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        final Activity main = frame.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(main).contains("Tools\"Notepad\"");
            }
        });
        // A tap on the action bar's search box opens the search with the box's text as its hint;
        // one on its search button searches the word it shows.
        tap(find(main, "Tools\"Notepad\""));
        assertEquals("Tools\"Notepad\"", shadowOf(main).getNextStartedActivity().getStringExtra("hint_content"));
        tap(main.findViewById(R.id.search_button));
        assertEquals("Notepad", shadowOf(main).getNextStartedActivity().getStringExtra("search_content"));
        frame.pause().stop().destroy(); // its startup task, waiting on a worker thread, ends
    }

    /**
     * pmast://apptopic: the apps topics are listed (each tile shows its picture, which carries
     * its title, and its count of apps); a tap on one lists its apps.
     */
    @Test
    public void topicListShowsTopicsAndATapListsTheirApps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
        intent.putExtra("_id", "apptopic");
        final Activity topics = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(topics).contains("3个应用");
            }
        });
        // Office on the go, Read anywhere, Photo studio, Install first; not the games topics
        int tiles = 0;
        for (String text : visibleTexts(topics)) {
            tiles += text.endsWith("个应用") ? 1 : 0;
        }
        assertEquals(4, tiles);
        View picture = ((View) find(topics, "3个应用").getParent()).findViewById(R.id.base_pic_img);
        assertTrue(picture.getGlobalVisibleRect(new Rect()) && picture.getHeight() > 100); // it carries the name
        tap(picture);
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        final Activity detail = Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(detail).contains("Quick Notepad");
            }
        });
        assertTrue(visibleTexts(detail).toString(), visibleTexts(detail).contains("Big Calculator"));
    }

    /**
     * Two taps on "安装" in a topic's list: each app downloads from the stand-in, its APK passes the
     * app's checks, and the system installer opens on that app's own file; the device installs
     * it (the app deletes the downloaded package and says so) and the user comes back to the list
     * before the second tap. A system install is not told as installed while its installer is
     * open, nor as a silent one once done (no notification 106 or 107).
     */
    @Test
    public void twoAppsDownloadOneAfterTheOtherToTheInstaller() throws Exception {
        TestDevice.freeSpace(2000000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("topicid", 501);
        ActivityController<TopicDetailActivity> controller = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        final Activity detail = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(detail).contains("File Box");
            }
        });
        String[][] apps = {{"Quick Notepad", "org.sample.notepad"}, {"File Box", "org.sample.filebox"}};
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        for (String[] app : apps) {
            tap(findIn((View) find(detail, app[0]).getParent(), "安装"));
            final Intent[] installer = new Intent[1];
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return installer[0] != null;
                }
            });
            assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            shadowOf(Looper.getMainLooper()).idle(); // the install's events, and the one before's
            assertNull(notifications.getNotification(106));
            assertNull(notifications.getNotification(107));
            File apk = new File(installer[0].getData().getPath());
            assertEquals(app[1], TestDevice.installApk(apk).packageName);
            // Installed, its downloaded package is deleted, and a toast names the app.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ("已删除" + app[0] + "的安装包").equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // the installer covered the screen; the user comes back to it
            controller.pause().stop().restart().start().resume();
        }
    }

    /**
     * A gift pack's page: once the app has asked the server what the page may call, the page's
     * call (js://getAppInfo, which its readyCallback makes) gets the app's answer.
     */
    @Test
    public void giftPageBridgeCallIsAnswered() throws Exception {
        final WebView page = openGiftPage(9001);
        final String url = shadowOf(page).getLastLoadedUrl();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AuthrizeManger.getInstance().isMethodAuthorized(url, "getAppInfo");
            }
        });
        // The browser runs the page's readyCallback, which calls this link.
        Matcher call = Pattern.compile("js://getAppInfo/[^']*").matcher(fetch(url));
        assertTrue(call.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, call.group());
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.contains("appInfoCallback({\"result\":0") && answer.contains("install"));
    }

    /**
     * The gift page gets its app through the bridge: createDownload makes the task from the
     * server's details and answers the page's call; pauseDownload pauses it while it waits its
     * turn; startDownload fetches it to the installer.
     */
    @Test
    public void giftPageDownloadsItsAppThroughTheBridge() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        TestDevice.freeSpace(2000000000L);
        final WebView page = openGiftPage(9001);
        final String url = shadowOf(page).getLastLoadedUrl();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AuthrizeManger.getInstance().isMethodAuthorized(url, "createDownload");
            }
        });
        String created = bridge(page,
                "js://createDownload/4/done?packagename=org.sample.racer&appid=10&apkid=10&versioncode=33");
        assertTrue(created, created.startsWith("{\"result\":0,") && created.endsWith("\"seqid\":4}"));
        final DownloadInfo task = DownloadProxy.getInstance().findTask("10");
        // as a download waiting its turn is
        task.downloadState = SimpleDownloadInfo.DownloadState.QUEUING;
        assertTrue(bridge(page, "js://pauseDownload/5/done?apkid=10").contains("\"result\":0"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return task.downloadState == SimpleDownloadInfo.DownloadState.PAUSED;
            }
        });
        assertTrue(bridge(page, "js://startDownload/6/done?apkid=10").contains("\"result\":0"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(app).getNextStartedActivity();
                return next != null && "application/vnd.android.package-archive".equals(next.getType());
            }
        });
    }

    /** The answer a bridge call gets (the argument of its callback), once it comes. */
    private static String bridge(final WebView page, String call) throws Exception {
        final String asked = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, call);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(page).getLastLoadedUrl().equals(asked);
            }
        });
        String answer = shadowOf(page).getLastLoadedUrl();
        return answer.substring(answer.indexOf("done(") + 5, answer.length() - 2);
    }

    /** The page visit the gift page reports reaches the server's statistics (hdlog.do) when the timer flushes. */
    @Test
    public void statisticsReachTheServer() throws Exception {
        final int uploads = server.getLogUploads(); // the stand-in is shared; earlier tests may have uploaded
        openGiftPage(9002);
        // the phone reply to the page's capability request carries the device id (pid)
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Global.getPidForUse().length() > 0;
            }
        });
        StatisticManager.flushPending();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getLogUploads() > uploads;
            }
        });
    }

    /**
     * The phone server's address in the advanced mode: after a failure on the first of two
     * addresses, a new list of one is read from its start, and an empty one gives the host name.
     */
    @Test
    public void advancedAddressesThatShrinkAreReadFromTheStart() {
        NACEngine engine = new NACEngine(new NACEngineParameter.Parameter((short) 1, "http://main.server.example/"));
        IPData adv = new IPData();
        adv.addresses = new ArrayList<IPDataAddress>();
        for (String ip : new String[] {"10.0.0.1", "10.0.0.2"}) {
            IPDataAddress address = new IPDataAddress();
            address.ip = ip;
            address.port = 80;
            adv.addresses.add(address);
        }
        engine.updateAdvAddresses(adv);
        engine.setMode(NACEngine.NACEMode.NACMODE_ADV);
        engine.reportResult(false, System.currentTimeMillis() + 1000);
        assertEquals("http://10.0.0.2:80/", engine.getCurrentResult().toUrl());
        adv.addresses.remove(1);
        engine.updateAdvAddresses(adv);
        assertEquals("http://10.0.0.1:80/", engine.getCurrentResult().toUrl());
        adv.addresses.clear();
        engine.updateAdvAddresses(adv);
        assertEquals("http://main.server.example:80/", engine.getCurrentResult().toUrl());
    }

    /** GiftPkgActivity as the gift list's openGiftDetail opens it; the browser starts the page. */
    private WebView openGiftPage(long giftId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftPkgActivity.class);
        intent.putExtra("gift_id", giftId);
        intent.putExtra("path1", "_1_39");
        GiftPkgActivity activity = Robolectric.buildActivity(GiftPkgActivity.class, intent).setup().get();
        WebView page = BrowserActivity.getWebView(activity);
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        return page;
    }

    /** What the browser gets for a page. */
    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new String(in.readAllBytes(), url.contains("/icon/") ? "ISO-8859-1" : "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The first start of the main frame puts the app's own shortcut on the launcher, then the
     * speed-up shortcut once the launcher shows the app's.
     */
    @Test
    public void firstStartSendsTheAppsAndTheSpeedUpShortcuts() throws Exception {
        Robolectric.setupContentProvider(Launcher.class, "com.android.launcher.settings");
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        final String speedUp = RuntimeEnvironment.getApplication().getString(R.string.accelerate_shortcut_name);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Launcher.shortcuts().contains(speedUp);
            }
        }, 30); // the app waits 20 s after the start before it sends them
        assertTrue(Launcher.shortcuts().contains(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
    }

    /**
     * A server shortcut of an app the home shows (its icon is in the picture cache before the
     * shortcuts are asked for, 5 s after the start) is sent to the launcher.
     */
    @Test
    public void serverShortcutOfAnAppTheHomeShowsIsSent() throws Exception {
        Robolectric.setupContentProvider(Launcher.class, "com.android.launcher.settings");
        long start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        String icon = server.getAddress() + "/icon/org.sample.camera/256"; // the cards' size
        ThumbnailDownloader pictures = ThumbnailManager.getDownloader(ThumbnailManager.getInstance());
        for (int i = 0; i < 400 && pictures.getCachedBitmap(icon, 1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(pictures.getCachedBitmap(icon, 1) != null && SystemClock.uptimeMillis() - start < 5000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Launcher.shortcuts().contains("Clear Camera");
            }
        });
    }

    /**
     * The first start opens the installed-necessary screen on 12 of the server's apps that the
     * device has not installed (the server lists more than 12).
     */
    @Test
    public void installedNecessaryOffersTwelveAppsNotInstalled() throws Exception {
        new ApkLoadTask().run(); // the installed apps, as the app's update timer loads them at start
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        final Activity main = frame.get();
        final Intent[] opened = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                opened[0] = shadowOf(main).getNextStartedActivity();
                return opened[0] != null && opened[0].getComponent().getClassName().equals(InstalledNecessaryActivity.class.getName());
            }
        });
        List<String> offered = new ArrayList<String>();
        for (Object app : InstalledNecessaryManager.getInstance().getNecessaryList().get(0).installedNecessary.apps) {
            offered.add(((SimpleAppModel) app).packageName);
        }
        assertEquals(12, offered.size());
        assertTrue(offered.toString(), offered.contains("org.sample.blocks"));
        frame.pause().stop().destroy();
    }

    /** The Games tab lists the server's games with "more", as the server lists more than 12. */
    @Test
    public void gamesTabShowsMore() throws Exception {
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        final Activity main = frame.get();
        // a finger tap on the tab's label, as the device delivers it
        View decor = main.getWindow().getDecorView();
        int[] at = new int[2];
        TextView label = find(main, "游戏");
        label.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                main.getWindow().getDecorView().draw(new Canvas()); // frames, as the device draws them
                for (View more : viewsWithId(main.getWindow().getDecorView(), R.id.more_button)) {
                    if (more.isShown() && more.getGlobalVisibleRect(new Rect())) {
                        return true;
                    }
                }
                return false;
            }
        });
        frame.pause().stop().destroy();
    }

    private static List<View> viewsWithId(View view, int id) {
        List<View> found = new ArrayList<View>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(viewsWithId(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * Wise download: with an older version of a catalogue app installed, the app asks the server
     * which updates to fetch by itself; on the user's Wi-Fi (the server's reliable one), charging
     * and with the screen off, as the service the app starts hears them, it fetches the update.
     */
    @Test
    public void wiseDownloadFetchesTheUpdateOnTheUsersWifiWhileCharging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.freeSpace(2000000000L);
        // As the app's update timer does; the app reads the installed apps first (an app installed
        // while it reads them would be missed).
        final AutoDownloadUpdateEngine engine = AutoDownloadUpdateEngine.onUpdated();
        engine.registerCallbacks();
        final boolean[] read = new boolean[1];
        installedList = new ApkResCallback.Stub() {
            @Override
            public void onListLoaded(List<LocalApkInfo> list) {
                read[0] = true;
            }
        };
        ApkResourceManager.getInstance().addCallback(installedList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return read[0];
            }
        });
        TestDevice.install(packageInfo("org.sample.bikerace", 3));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ApkResourceManager.getInstance().getApkInfoByPackage("org.sample.bikerace") != null;
            }
        });
        // What the installed list's callback does; asked again while an earlier ask's answer (from
        // before the install) is the one the engine waits for.
        final int[] asks = new int[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (asks[0]++ % 40 == 0) {
                    AutoDownloadUpdateEngine.startRefresh(engine);
                }
                List<AutoDownloadInfo> updates = AutoDownloadUpdateEngine.getDataSource(engine).getUpgradableList();
                return updates != null && updates.size() == 1 && updates.get(0).packageName.equals("org.sample.bikerace")
                        && updates.get(0).versionCode == 5;
            }
        });

        // The tablet joins the Wi-Fi the data file names (autodownload_wifi); the app then fetches
        // its settings, the wise-download limits among them.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = wifi.getConnectionInfo();
        shadowOf(connection).setBSSID("02:1a:11:f0:5c:3e");
        shadowOf(wifi).setConnectionInfo(connection);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return JceCacheManager.getInstance().getAutoDownloadCfg() != null;
            }
        });
        // The service the app started as it started watches the phone's state.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            ComponentName service = started.getComponent();
            if (service != null && service.getClassName().equals(WiseDownloadService.class.getName())) {
                Robolectric.buildService(WiseDownloadService.class, started).create().startCommand(0, 1);
            }
        }
        // Left alone on the charger: charging, the screen off.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 40);
        app.sendStickyBroadcast(battery);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<DownloadInfo> tasks = DownloadProxy.getInstance().getApkTasksByPackage("org.sample.bikerace");
                return tasks != null && tasks.size() == 1 && tasks.get(0).uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE
                        && tasks.get(0).downloadState == SimpleDownloadInfo.DownloadState.SUCC && tasks.get(0).versionCode == 5;
            }
        });
    }

    /** The feedback page of the manager frame: the user's text is posted back and received. */
    @Test
    public void feedbackPagePostsTheUsersText() throws Exception {
        PopMainFrameworkActivity frame = Robolectric.buildActivity(PopMainFrameworkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        frame.showPage(201);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) frame.findViewById(R.id.feedback_web_view);
        // It fills the page (the host's WebView takes no frame; its measure is what it was given).
        assertTrue(((View) page.getParent()).getHeight() > 0);
        assertEquals(((View) page.getParent()).getHeight(), page.getMeasuredHeight());
        String form = fetch(shadowOf(page).getLastLoadedUrl());
        // The browser sends the form's fields (hidden device details and the text typed).
        StringBuilder post = new StringBuilder("content=" + URLEncoder.encode("Lists load fast", "UTF-8"));
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form);
        while (hidden.find()) {
            post.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(post.toString().getBytes("UTF-8"));
        assertTrue(new String(connection.getInputStream().readAllBytes(), "UTF-8").contains("Thank you"));
        List<String> feedback = server.getData().feedback; // the stand-in is shared: this test's is the last
        assertTrue(feedback.toString(), feedback.get(feedback.size() - 1).endsWith(": Lists load fast"));
    }

    /** A picture whose download broke off goes on from where it stopped (Range). */
    @Test
    public void pictureDownloadResumes() throws Exception {
        String url = server.getAddress() + "/icon/org.sample.chess/96";
        byte[] whole = fetch(url).getBytes("ISO-8859-1");
        ThumbnailDownloader downloader = ThumbnailManager.getDownloader(ThumbnailManager.getInstance());
        ThumbnailDownloader.getCaches(downloader)[0].putBytes(url, java.util.Arrays.copyOf(whole, 40));
        assertTrue(java.util.Arrays.equals(whole, ThumbnailDownloader.fetchResuming(downloader, url, url, 1)));
    }

    private static PackageInfo packageInfo(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = String.valueOf(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }

    /** The launcher's favourites: a shortcut for each INSTALL_SHORTCUT broadcast sent, by title. */
    public static class Launcher extends ContentProvider {
        static List<String> shortcuts() {
            List<String> titles = new ArrayList<String>();
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                    titles.add(sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
                }
            }
            return titles;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"title"});
            for (String title : shortcuts()) {
                if (args == null || args[0].equals(title)) {
                    cursor.addRow(new Object[] {title});
                }
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // ---- driving the screens ----

    /** Runs the main thread and gives the app's threads time until the condition holds (10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    public static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call().booleanValue()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("waited " + seconds + " s in vain");
    }

    /** A tap: the view or the nearest parent that takes clicks is clicked. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static TextView find(Activity activity, String text) {
        List<TextView> found = new ArrayList<TextView>();
        collect(activity.getWindow().getDecorView(), found);
        for (TextView view : found) {
            if (view.getText().toString().trim().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " on the screen");
    }

    static TextView findIn(View root, String text) {
        List<TextView> found = new ArrayList<TextView>();
        collect(root, found);
        for (TextView view : found) {
            if (view.getText().toString().trim().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + root);
    }

    public static List<String> visibleTexts(Activity activity) {
        List<TextView> found = new ArrayList<TextView>();
        collect(activity.getWindow().getDecorView(), found);
        List<String> texts = new ArrayList<String>();
        for (TextView view : found) {
            texts.add(view.getText().toString().trim());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
