package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.nac.NACManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import marketserver.MarketData;
import marketserver.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** The search page groups the hot words as apps, games and categories. */
    @Test
    public void searchPageShowsHotWords() throws Exception {
        final Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(search).contains("Puzzle");
            }
        });
        List<String> texts = visibleTexts(search);
        assertTrue(texts.toString(), texts.contains("Notepad") && texts.contains("Sudoku") && texts.contains("Tools"));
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
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call().booleanValue()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("waited 10 s in vain");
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
