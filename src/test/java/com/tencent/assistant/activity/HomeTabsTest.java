/*
 * Robolectric tests that build the app's home frame on a large landscape tablet at mdpi and drive
 * it the way a user would. Most tests create MainFrameActivity, idle the main looper so its
 * fragments attach, then find views by id or by label text with findText and press them with tap.
 * tap dispatches a down and an up event through the decor view and then advances the looper and
 * redraws for a second. Other tests work directly on app singletons (DownloadProxy,
 * JceCacheManager, HomePageManager, Settings) or on a FriendsPlayComponent, and depend on the
 * state those singletons keep.
 */
package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.appmgrlocal.AppUpdateFragment;
import com.tencent.assistant.component.FriendsPlayComponent;
import com.tencent.assistant.component.TXActionBarViewPage;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.login.activity.LoginActivity;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J3: a tap on a home tab's label switches the pager to that tab's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class HomeTabsTest {

    /**
     * The pager's item index and the fragment's page number differ: once the tap lands, item 1 is
     * expected to go with page 2.
     */
    @Test
    public void tapOnGamesLabelShowsTheGamesList() {
        // As SplashActivity opens it.
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        // Runs the posted start-up work so the content fragment is attached before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Home1Fragment home = (Home1Fragment) main.getFragmentManager().findFragmentById(R.id.content_fragment);
        ViewPager pager = TXActionBarViewPage.getViewPager(Home1Fragment.getActionBarViewPage(home));
        // The pager starts on item 0, so item 1 afterwards can only come from the tap.
        assertEquals(0, pager.getCurrentItem());

        // A finger tap on the label, through the window as the device delivers it; the pager's
        // smooth scroll advances frame by frame, as the device draws them.
        View decor = main.getWindow().getDecorView();
        // findText returns null when no label reads exactly this, and tap would then fail on the
        // null view rather than on an assertion.
        tap(decor, findText(decor, "游戏"));

        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, home.getCurrentPage());
        // getGlobalVisibleRect is false for a view that has nothing on screen, so these two checks
        // show the games view came in and the home component scrolled out.
        assertTrue(Home1Fragment.getAppGameView(home).getGlobalVisibleRect(new Rect()));
        assertFalse(Home1Fragment.getHomeComponent(home).getGlobalVisibleRect(new Rect()));
    }

    /** A frame started with "_id" opens what it names: game the games tab, update the update page. */
    @Test
    public void startExtrasOpenTheGamesTabAndTheUpdatePage() {
        Intent game = new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class).putExtra("_id", "game");
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class, game).setup().get();
        // idleFor advances the looper clock, so work posted with a delay of up to 500 ms also
        // runs; a plain idle runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Home1Fragment home = (Home1Fragment) main.getFragmentManager().findFragmentById(R.id.content_fragment);
        assertEquals(1, TXActionBarViewPage.getViewPager(Home1Fragment.getActionBarViewPage(home)).getCurrentItem());

        Intent update = new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class).putExtra("_id", "update");
        main = Robolectric.buildActivity(MainFrameActivity.class, update).setup().get();
        // The "update" extra leaves the home in place and starts another activity; the shadow
        // records that intent, and the frame is built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        PopMainFrameworkActivity frame = Robolectric.buildActivity(PopMainFrameworkActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, frame.getCurrentCode());
        assertTrue(PopMainFrameworkActivity.getTabController(frame).getCurrentFragment() instanceof AppUpdateFragment);
    }

    /**
     * The action bar's logo opens the left drawer: its header holds the avatar with the log-in
     * button beside it, above the rows; a switch row's tap turns its setting over (显示截图, show
     * thumbnails), and 登录 opens the log-in screen.
     */
    @Test
    public void logoOpensTheDrawerWhoseSwitchAndLogInWork() throws Exception {
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        // The drawer opens from a tap on the menu zone; the ten frames that tap draws let its
        // animation finish before anything is measured.
        tap(decor, main.findViewById(R.id.menuZone));
        View avatar = main.findViewById(R.id.avatar_img);
        Rect login = new Rect();
        Rect list = new Rect();
        assertTrue(main.findViewById(R.id.login_btn).getGlobalVisibleRect(login));
        assertTrue(main.findViewById(R.id.list).getGlobalVisibleRect(list));
        // The config is mdpi, so one pixel is one dp here; a width of at least 48 px means at
        // least 48 dp.
        assertTrue(avatar.getGlobalVisibleRect(new Rect()) && avatar.getWidth() >= 48);
        // Screen y grows downward, so the button's bottom at or above the list's top puts the
        // header above the rows.
        assertTrue(login.bottom <= list.top);

        boolean thumbnails = Settings.getInstance().isShowThumbnail();
        View row = findText(main.findViewById(R.id.list), "显示截图");
        // Climbs from the label to the first ancestor that contains a switch_button, so the tap
        // goes to the switch of that label's row.
        while (row.findViewById(R.id.switch_button) == null) {
            row = (View) row.getParent();
        }
        tap(decor, row.findViewById(R.id.switch_button));
        // The setting is written on a worker thread.
        for (int i = 0; i < 50 && Settings.getInstance().isShowThumbnail() == thumbnails; i++) {
            Thread.sleep(20);
        }
        // Fails if the value still had not flipped when the polling ran out.
        assertEquals(!thumbnails, Settings.getInstance().isShowThumbnail());

        tap(decor, main.findViewById(R.id.login_btn));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Earlier taps may already have queued other started intents; this skips them until one
        // names LoginActivity, and a null means the queue ran out without one.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
    }

    /**
     * A quiet (wise) update's task met before a failed download: the task center still flags the
     * failure.
     */
    @Test
    public void taskCenterFlagsAFailedDownloadAfterAWiseUpdateTask() {
        DownloadInfo wise = new DownloadInfo();
        wise.appName = "1"; // the task's key: the task list meets "1" before "2"
        wise.packageName = "org.sample.notepad";
        wise.downloadType = SimpleDownloadInfo.DownloadType.APK;
        wise.uiType = SimpleDownloadInfo.UIType.WISE_APP_UPDATE;
        wise.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
        // Both tasks are saved before the frame is built, so the task center finds them as it
        // starts.
        DownloadProxy.getInstance().saveTask(wise);
        DownloadInfo failed = new DownloadInfo();
        failed.appName = "2";
        failed.packageName = "org.sample.filebox";
        failed.downloadType = SimpleDownloadInfo.DownloadType.APK;
        // This task sets no uiType, so it keeps DownloadInfo's default and is not a quiet update.
        failed.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
        DownloadProxy.getInstance().saveTask(failed);

        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown also requires every ancestor to be visible, so the icon must really be reachable
        // on screen.
        assertTrue(main.findViewById(R.id.fail_icon).isShown());
    }

    /** Friends now play fewer apps than before: the cards left over no longer show the old apps. */
    @Test
    public void friendsPlayingFewerAppsHidesTheCardsLeftOver() {
        // Built directly on the application context, with no activity or layout around it.
        FriendsPlayComponent friends = new FriendsPlayComponent(RuntimeEnvironment.getApplication());
        HomeDataModel.FriendsPlayItem before = new HomeDataModel.FriendsPlayItem();
        for (String name : new String[] {"Street Racer", "Word Hunt", "Chess Coach"}) {
            SimpleAppModel app = new SimpleAppModel();
            app.name = name;
            before.addApp(app);
        }
        friends.refreshValue(before);
        HomeDataModel.FriendsPlayItem now = new HomeDataModel.FriendsPlayItem();
        // before.apps holds untyped elements, so the shared first app needs a cast.
        now.addApp((SimpleAppModel) before.apps.get(0));
        // The same component is refreshed again, going from three apps to one: card 0 stays shown
        // while cards 1 and 2 must not be visible. Either INVISIBLE or GONE passes those checks.
        friends.refreshValue(now);

        assertEquals(View.VISIBLE, friends.cardList.get(0).getVisibility());
        assertFalse(friends.cardList.get(1).getVisibility() == View.VISIBLE);
        assertFalse(friends.cardList.get(2).getVisibility() == View.VISIBLE);
    }

    /** The server's friends-play list may come without friend info; read back, it still fills the section. */
    @Test
    public void friendsPlayListWithoutFriendInfoComesBackFromTheCache() {
        GetAppListRsp rsp = new GetAppListRsp();
        // Each AppDetail carries only a package name and no friend info.
        rsp.appList = new ArrayList<AppDetail>();
        for (String name : new String[] {"org.sample.racer", "org.sample.words", "org.sample.chess"}) {
            AppDetail app = new AppDetail();
            app.packageName = name;
            rsp.appList.add(app);
        }
        JceCacheManager.getInstance().saveHotFp(rsp);

        // Takes the first entry of the map that is read back. If the map were empty, next() would
        // throw before the assertion runs.
        ArrayList section = JceCacheManager.getInstance().getFriendsPlayMap(5).values().iterator().next();
        assertEquals(3, ((HomeDataModel) section.get(0)).friendsPlay.apps.size());
    }

    /** A section that arrives right after the home page refreshed still reaches the home view. */
    @Test
    public void sectionArrivingRightAfterARefreshStillReachesTheHome() {
        HomePageManager manager = HomePageManager.getInstance();
        LinkedHashMap first = new LinkedHashMap();
        first.put(group(1), new ArrayList());
        first.put(group(4), new ArrayList());
        // The first data is put in before any callback is set; the idle below delivers it as the
        // first page.
        manager.putHomeData(first);
        // A one-element array lets the anonymous callback store a value that the test can read
        // afterwards.
        final Map[] shown = new Map[1];
        manager.setCallback(new HomePageManager.HomePageManagerDataCallback() {
            public void onFirstPageLoaded() {
            }

            public void onDataUpdated(int lastIndex, int currentOffset, Map newdata) {
                // Only the most recent map is kept, so the check applies to the latest delivery.
                shown[0] = newdata;
            }
        });
        shadowOf(Looper.getMainLooper()).idle(); // the first page shows
        HomeGroupInfo gifts = group(6);
        LinkedHashMap second = new LinkedHashMap();
        second.put(gifts, new ArrayList());
        manager.putHomeData(second);

        // Gives a delivery posted up to 300 ms later time to run. If none came, shown[0] is still
        // null and the check throws rather than failing an assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shown[0].containsKey(gifts));
    }

    private static HomeGroupInfo group(int type) {
        HomeGroupInfo group = new HomeGroupInfo();
        group.type = type;
        return group;
    }

    /** A finger tap on the view's middle, through the window; then frames as the device draws them. */
    private static void tap(View decor, View view) {
        // The tap point is the view's centre in window coordinates: a view at (100, 200) that is
        // 80 by 40 gets tapped at (140, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 50 ms later at the same point, which
        // the framework reads as a click rather than a long press or a drag.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Ten rounds of 100 ms advance the clock one second. Each draw calls computeScroll, which
        // is what moves a ViewPager's smooth scroll forward.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(new Canvas());
        }
    }

    /**
     * Depth-first, parent before children, and the first exact match wins. Visibility is not
     * checked, so a hidden label can match.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
