/*
 * Robolectric tests that start the pop-up manager frame, the best-apps pop-up, the guide and the
 * forbidden dialog from intents, run the main looper, and then check pages, views and whether each
 * activity is finishing. Each test builds its own activity with
 * Robolectric.buildActivity(...).setup() and calls ShadowLooper.idleMainLooper() before reading
 * state, so that posted UI work has run. The frame's isPopMode and path1 are static fields, so
 * their values are shared across tests rather than held per activity. Some helpers for finding and
 * tapping views come from MarketServerScreensTest.
 */
package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.appmgrlocal.AppUpdateFragment;
import com.tencent.assistant.category.BestAppAdapter;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BestAppLoadCallback;

/** The manager frame, a pop-up list and the first-run guide, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PopScreensTest {

    /** pmast://update (BaseIntentUtils.openUpdate): the frame opens on the update page, in pop mode. */
    @Test
    public void updateLinkOpensTheUpdatePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopMainFrameworkActivity.class);
        intent.putExtra("_id", "update");
        intent.putExtra("action", 2);
        intent.putExtra("path1", "_1_20");
        ActivityController<PopMainFrameworkActivity> controller = Robolectric.buildActivity(PopMainFrameworkActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        PopMainFrameworkActivity activity = controller.get();
        // Code 101 is the update page; the navigation test below also collects it among the codes
        // its taps open.
        assertEquals(101, activity.getCurrentCode());
        assertTrue(PopMainFrameworkActivity.getTabController(activity).getCurrentFragment() instanceof AppUpdateFragment);
        assertTrue(PopMainFrameworkActivity.isPopMode);
        assertEquals("_1_20", PopMainFrameworkActivity.path1);
        // Destroying the activity is the step that clears the static pop-mode flag, which the next
        // line checks, so no stale true value is left for later tests.
        controller.destroy();
        assertFalse(PopMainFrameworkActivity.isPopMode);
    }

    /** A finger tap on each left-navigation row shows that row's page beside it. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOnEachLeftNavRowOpensItsPage() {
        // The memory figures are set on the shadow ActivityManager before the activity is built,
        // so any reading during setup sees 4 GiB total (4L << 30 = 4,294,967,296 bytes) and 1 GiB
        // free.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopMainFrameworkActivity.class);
        intent.putExtra("action", 2);
        PopMainFrameworkActivity activity = Robolectric.buildActivity(PopMainFrameworkActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The navigation list is reached by position (content view, its first child, then that
        // child's first child), so a layout change that moves it breaks this cast.
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) activity.contentView).getChildAt(0)).getChildAt(0);
        Set<Integer> opened = new TreeSet<Integer>();
        // Only rows that are laid out are children of the ListView, so the set checked below
        // depends on the large screen set in @Config. The loop starts after the header views.
        for (int i = rows.getHeaderViewsCount(); i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            View decor = activity.getWindow().getDecorView();
            // The tap lands 20 px in from the row's left edge, at its vertical middle. The down
            // and up events are 50 ms apart, and both go through the decor view so that the whole
            // touch path handles them.
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + row.getHeight() / 2f, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + row.getHeight() / 2f, 0));
            ShadowLooper.idleMainLooper();
            opened.add(activity.getCurrentCode());
            assertTrue(PopMainFrameworkActivity.getTabController(activity).getCurrentFragment().isVisible());
        }
        // The TreeSet sorts the codes and drops repeats, so the string check does not depend on
        // row order; eight distinct codes must appear.
        assertEquals("[100, 101, 102, 103, 104, 200, 201, 202]", opened.toString());
    }

    /** The actions the links and notifications send pick the manager pages; others fall back to downloads. */
    @Test
    public void actionsMapToManagerPages() {
        assertEquals(100, PopMainFrameworkActivity.actionToCode(1));
        assertEquals(103, PopMainFrameworkActivity.actionToCode(4));
        assertEquals(104, PopMainFrameworkActivity.actionToCode(5));
        // Any action without its own page, such as -1 here, gives 100, the same code that action 1
        // gives.
        assertEquals(100, PopMainFrameworkActivity.actionToCode(-1));
    }

    /** Home "more" of the best HD group: a pop-up with the search entry, listing what the engine brings. */
    @Test
    public void bestAppsOpensAsPopupAndListsApps() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestAppActivity.class);
        intent.putExtra("path1", "_1_1");
        intent.putExtra("path2", "_2_9");
        BestAppActivity activity = Robolectric.buildActivity(BestAppActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.search_key));
        // The engine's own request is answered first (its list, or an error page when no server answers).
        for (int i = 0; i < 200 && BestAppActivity.getLoadingBar(activity).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // This check separates a loading bar that hid from a loop that ran out of its 200 tries.
        assertTrue(BestAppActivity.getLoadingBar(activity).getVisibility() != View.VISIBLE);
        TXRefreshListView list = (TXRefreshListView) activity.findViewById(R.id.xlistview_apps);
        // The engine's own result may be a list or an error, so its count is recorded and the
        // later checks are relative to it.
        int before = ((BestAppAdapter) list.getAdapter()).getDataCount();

        List<SimpleAppModel> apps = new ArrayList<SimpleAppModel>();
        for (int i = 0; i < 4; i++) {
            SimpleAppModel app = new SimpleAppModel();
            app.packageName = "com.example.app" + i;
            app.name = "App " + i;
            apps.add(app);
        }
        // The callback is called directly with four models, adding to the adapter's data without a
        // server.
        new BestAppLoadCallback(activity, null).onBestAppLoaded(1, 0, apps);
        assertEquals(before + 4, ((BestAppAdapter) list.getAdapter()).getDataCount());
        // The row count rounds up by thirds. With before = 0 it is (0 + 4 + 2) / 3 = 2 rows; with
        // before = 5, the 9 apps give 11 / 3 = 3 rows.
        assertEquals((before + 4 + 2) / 3, list.getAdapter().getCount()); // three to a row
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_content).getVisibility());
        assertEquals(View.GONE, BestAppActivity.getLoadingBar(activity).getVisibility());
    }

    /** A pop-up opened from a pop-up (the first stops after the second has started) leaves both open. */
    @Test
    public void popupOpenedFromAPopupLeavesBothOpen() {
        ActivityController<BestAppActivity> first = Robolectric.buildActivity(BestAppActivity.class).setup();
        // The order is the one used when one activity starts another: the first is paused, the
        // second is created and resumed, and only then is the first stopped.
        first.pause();
        ActivityController<BestAppActivity> second = Robolectric.buildActivity(BestAppActivity.class).setup();
        first.stop();
        // Running the looper one second ahead lets delayed posts run before the finishing checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(first.get().isFinishing());
        assertFalse(second.get().isFinishing());
    }

    /** The guide's start button leaves for the main frame, which shows the home and does not bring the guide back. */
    @Test
    public void guideStartOpensMainFrame() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GuideActivity.finishGuide(activity);
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The main frame is built from the exact intent the guide started, so the extras the guide
        // set take part in its setup.
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.home_main_fragment).isAdded());
        // This loop empties the queue of started intents and fails, printing the intent, if any of
        // them targets the guide again.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent().getClassName().equals(GuideActivity.class.getName()));
        }
    }

    /** The forbidden dialog, once started, shows its texts; 查看 exits the app (its screens close). */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void forbiddenDialogShowsItsTextsAndViewExitsTheApp() {
        ForbiddenDialogActivity activity = Robolectric.buildActivity(ForbiddenDialogActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The results of these lookups are not kept; the calls serve only as the check that each
        // text is present in the container.
        MarketServerScreensTest.findIn(activity.container, "推荐");
        MarketServerScreensTest.findIn(activity.container, "推荐内容");
        MarketServerScreensTest.tap(MarketServerScreensTest.findIn(activity.container, "查看"));
        // Tapping 查看 leaves the dialog finishing, which is the sign that the app's screens are
        // closing.
        assertTrue(activity.isFinishing());
    }
}
