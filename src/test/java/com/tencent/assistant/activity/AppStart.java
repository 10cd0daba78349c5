package com.tencent.assistant.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.assistant.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import marketserver.MarketData;
import marketserver.MarketServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test: surefire's default includes leave it out). It does what the
 * device does when the user taps the launcher icon: the application from the manifest is created
 * (AstApp.onCreate and its init tasks), the launcher activity is started, and the app goes on by
 * itself to the main frame (on a first start through the guide, left with back). The market
 * server's stand-in runs on 127.0.0.1 and the app's server setting points at it. Each screen
 * passed is printed with its visible texts, and the home screen is written to
 * target/home-screen.png (the guide to target/guide-screen.png). Run:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final long STEP_MS = 100;

    private static MarketServer server;

    /** The stand-in starts before the application is created, whose start already asks it. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MarketServer(MarketData.load(new File("stubs/market-server/data/market.tsv")));
        server.start(0);
        System.setProperty("server_url", server.getAddress());
    }

    @Test
    public void start() throws Exception {
        try {
            Settings.getInstance().setServerUrl(server.getAddress());
            System.out.println("market server stand-in: " + server.getAddress());

            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            printScreen(splash);

            Intent next = null;
            boolean shownPrinted = false;
            for (int i = 0; i < 300 && next == null; i++) {
                step();
                if (!shownPrinted && SplashActivity.isSplashShown((SplashActivity) splash)) {
                    shownPrinted = true;
                    System.out.println("  (splash image shown)");
                }
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash never went on");
            }
            if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
                // The first start: the guide; the user leaves it with back (as skip does).
                Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
                step();
                printScreen(guide);
                System.out.println("screenshot: " + screenshot(guide, new File("target", "guide-screen.png")));
                guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                next = shadowOf(guide).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
            // The home screen fills in as the stand-in's answers arrive: wait until its texts stop
            // changing for 2 s (at most 30 s).
            List<String> texts = visibleTexts(main);
            for (int i = 0, still = 0; i < 300 && still < 20; i++) {
                step();
                List<String> now = visibleTexts(main);
                still = now.equals(texts) ? still + 1 : 0;
                texts = now;
            }
            printScreen(main);
            Intent then = shadowOf(main).getNextStartedActivity();
            if (then != null) {
                System.out.println("then opens: " + then.getComponent().getClassName());
            }
            System.out.println("screenshot: " + screenshot(main, new File("target", "home-screen.png")));
        } finally {
            server.stop();
        }
    }

    /** Runs the main thread's due tasks and gives the app's own threads time to work. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Thread.sleep(20);
    }

    private static void printScreen(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }

    private static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            String text = ((TextView) view).getText().toString().trim();
            if (text.length() > 0) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static String screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
    }
}
