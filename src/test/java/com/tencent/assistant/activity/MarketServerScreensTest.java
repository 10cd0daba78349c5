package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.Global;

import com.tencent.assistant.Settings;
import com.tencent.assistant.TestDevice;
import com.tencent.assistant.js.AuthrizeManger;
import com.tencent.assistant.module.nac.NACManager;
import com.tencent.qqappmarket.hd.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import marketserver.MarketData;
import marketserver.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Screens the user reaches from the app's start, filled from the market server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MarketServerScreensTest {

    private MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = new MarketServer(MarketData.load(new File("stubs/market-server/data/market.tsv")));
        server.start(0);
        Settings.getInstance().setServerUrl(server.getAddress());
        // NACManager reads the server addresses once; one left by an earlier test would not see
        // the setting.
        Field instance = NACManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The search page groups the hot words as apps, games and categories; the search box's hint
     * reads category"word".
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
        final Activity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(main).contains("Tools\"Notepad\"");
            }
        });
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
        // Office on the go, Read anywhere, Photo studio; not the games topics
        int tiles = 0;
        for (String text : visibleTexts(topics)) {
            tiles += text.endsWith("个应用") ? 1 : 0;
        }
        assertEquals(3, tiles);
        tap(find(topics, "3个应用"));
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
     * it and the user comes back to the list before the second tap.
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
            File apk = new File(installer[0].getData().getPath());
            assertEquals(app[1], TestDevice.installApk(apk).packageName);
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

    /** The page visit the gift page reports reaches the server's statistics (hdlog.do) when the timer flushes. */
    @Test
    public void statisticsReachTheServer() throws Exception {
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
                return server.getLogUploads() > 0;
            }
        });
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
            return new String(in.readAllBytes(), "UTF-8");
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

    static void shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.FileOutputStream out = new java.io.FileOutputStream(new File("target", name));
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    // ---- driving the screens ----

    /** Runs the main thread and gives the app's threads time until the condition holds (10 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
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
    static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView find(Activity activity, String text) {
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

    static List<String> visibleTexts(Activity activity) {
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
