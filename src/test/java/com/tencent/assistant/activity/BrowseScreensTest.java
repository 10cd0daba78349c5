package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.TestMarket;
import com.tencent.assistant.component.RankTitleCard;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.login.activity.LoginActivity;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.TagAppEngine;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import marketserver.MarketServer;

import unnamed.AppTagCallback;
import unnamed.TagAppListCaller;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The browsing screens, opened from the app's start (taps, or the app's own links) with the market
 * server's stand-in answering, each showing the stand-in's apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseScreensTest {

    private static MarketServer server;
    private static String runServerUrl;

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

    @Before
    public void pointAtServer() throws Exception {
        TestMarket.start();
    }

    /** Opens by itself after start: cards with the apps' names; install-all downloads them and closes. */
    @Test
    public void installedNecessaryInstallsAll() throws Exception {
        Activity necessary = next(startMain(), InstalledNecessaryActivity.class);
        List<String> texts = shown(necessary, "Chess Coach");
        for (String name : new String[] {"Quick Notepad", "Street Racer", "Chess Coach"}) {
            assertTrue(texts.toString(), texts.contains(name));
        }
        tap(necessary.findViewById(R.id.installed_necessary_action_4));
        for (int i = 0; i < 100 && !queued("org.sample.chess"); i++) {
            settle(necessary);
        }
        for (String name : new String[] {"org.sample.notepad", "org.sample.racer", "org.sample.chess"}) {
            assertTrue(name, queued(name));
        }
        assertTrue(necessary.isFinishing());
    }

    /** Home "more" of 热门游戏, tapped where it shows, opens the hot games: the stand-in's games and no apps. */
    @Test
    public void homeMoreOfHotGamesListsGames() throws Exception {
        MainFrameActivity main = startMain();
        View row = findText(main.getWindow().getDecorView(), "热门游戏");
        while (row.findViewById(R.id.arrow) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.arrow));
        List<String> texts = shown(next(main, AppGameHotActivity.class), "Word Hunt");
        assertTrue(texts.toString(), texts.contains("Street Racer") && texts.contains("Word Hunt"));
        assertFalse(texts.toString(), texts.contains("Quick Notepad"));
    }

    /** Home "more" of 最佳平板应用: the best apps page lists the stand-in's apps with their ratings. */
    @Test
    public void bestAppsListApps() throws Exception {
        MainFrameActivity main = startMain();
        View row = scrollTo(main, "最佳平板应用");
        while (row.findViewById(R.id.arrow) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.arrow));
        Activity best = next(main, BestAppActivity.class);
        List<String> texts = shown(best, "Quick Notepad");
        assertTrue(texts.toString(), texts.contains("Sudoku Master") && texts.contains("Quick Notepad"));
        // Sudoku Master's rating, 4.8: four full stars and a half one.
        View card = findText(best.getWindow().getDecorView(), "Sudoku Master");
        while (card.findViewById(R.id.rb_rate_bar) == null) {
            card = (View) card.getParent();
        }
        ViewGroup stars = (ViewGroup) card.findViewById(R.id.rb_rate_bar);
        assertEquals(R.drawable.rate_star_full, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rate_star_half, shadowOf(((ImageView) stars.getChildAt(4)).getDrawable()).getCreatedFromResId());
    }

    /** Not logged in, 好友在玩 shows its log-in card; its button, tapped, opens the log-in screen. */
    @Test
    public void friendsPlayingLogInCardOpensLogIn() throws Exception {
        MainFrameActivity main = startMain();
        tap(scrollTo(main, "登录后才能查看好友在玩"));
        next(main, LoginActivity.class);
    }

    /** Apps tab "more", tapped where it shows: the tab's full list holds the stand-in's apps and no games. */
    @Test
    public void appsTabMoreListsApps() throws Exception {
        MainFrameActivity main = startMain();
        tap(findText(main.getWindow().getDecorView(), "应用"));
        settle(main);
        Thread.sleep(900);
        tap(findText(main.getWindow().getDecorView(), "更多"));
        List<String> texts = shown(next(main, AppGameHotRecActivity.class), "Clear Camera");
        assertTrue(texts.toString(), texts.contains("Big Calculator") && !texts.contains("Street Racer"));
    }

    /** 榜单 tab: a ranked row shows its app with its install button and its rating (Notes Calendar's 3.5: three full stars and a half); a tap on the row opens the app's details. */
    @Test
    public void rankTabRowOpensDetails() throws Exception {
        MainFrameActivity main = startMain();
        tap(findText(main.getWindow().getDecorView(), "榜单"));
        settle(main);
        shown(main, "Notes Calendar");
        View row = findText(main.getWindow().getDecorView(), "Notes Calendar");
        while (row.findViewById(R.id.list_content_item) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.progress_btn).getGlobalVisibleRect(new Rect()));
        ViewGroup stars = (ViewGroup) row.findViewById(R.id.rating_bar);
        assertEquals(R.drawable.rate_star_full, shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rate_star_half, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        tap(row.findViewById(R.id.list_content_item));
        assertEquals("org.sample.notes2", next(main, AppDetailActivity.class).getIntent().getStringExtra("com.tencent.assistant.PACKAGE_NAME"));
    }

    /** 榜单 tab, 个性: ranks 1 and 2 show whole, below the band their columns' pinned titles lie on. */
    @Test
    public void rankTabPersonalShowsItsFirstRanksWhole() throws Exception {
        MainFrameActivity main = startMain();
        tap(findText(main.getWindow().getDecorView(), "榜单"));
        settle(main);
        tap(findText(main.getWindow().getDecorView(), "个性"));
        settle(main);
        shown(main, "Street Racer", "Clear Camera");
        for (String app : new String[] {"Street Racer", "Clear Camera"}) {
            View row = findText(main.getWindow().getDecorView(), app);
            while (!(row instanceof RankTitleCard)) {
                row = (View) row.getParent();
            }
            RankTitleCard card = (RankTitleCard) row;
            Rect band = new Rect();
            Rect content = new Rect();
            assertTrue(card.titleLay.getGlobalVisibleRect(band) && card.content.getGlobalVisibleRect(content));
            assertEquals("个性", card.title.getText().toString());
            assertEquals(card.content.getHeight(), content.height());
            assertTrue(band.bottom <= content.top);
        }
    }

    /** 游戏 tab, 热门分类: a category's apps show beside it; a tap on one opens its details. */
    @Test
    public void gamesTabCategoryAppOpensDetails() throws Exception {
        MainFrameActivity main = startMain();
        tap(findText(main.getWindow().getDecorView(), "游戏"));
        settle(main);
        View category = (View) scrollTo(main, "热门分类").getRootView().findViewById(R.id.rel_cate_bg).getParent();
        tap(category.findViewById(R.id.card_one));
        next(main, AppDetailActivity.class);
    }

    /**
     * pmast://appcategory: the category page shows the categories, the category's tags and its apps;
     * a tag shows its apps alone, the "all" tile every app's.
     */
    @Test
    public void categoryLinkOpensCategoryPage() throws Exception {
        Activity category = openLink("pmast://appcategory?categoryid=101");
        List<String> texts = shown(category, "Re", "Ph", "Utilities", "Big Calculator");
        assertTrue(texts.toString(), texts.contains("Re") && texts.contains("Ph"));
        assertTrue(texts.toString(), texts.contains("Utilities") && texts.contains("Files"));
        assertTrue(texts.toString(), texts.contains("Big Calculator") && texts.contains("File Box"));
        assertFalse(texts.toString(), texts.contains("Sudoku Master"));
        tap(findText(category.getWindow().getDecorView(), "Files"));
        settle(category);
        texts = texts(category);
        assertTrue(texts.toString(), texts.contains("File Box") && !texts.contains("Big Calculator"));
        tap(findText(category.getWindow().getDecorView(), "全部"));
        texts = shown(category, "Clear Camera");
        assertTrue(texts.toString(), texts.contains("Clear Camera") && texts.contains("Big Calculator"));
    }

    /** pmast://topic: the topic's title and apps. */
    @Test
    public void topicLinkShowsTopicApps() throws Exception {
        List<String> texts = shown(openLink("pmast://topic?topicid=502"), "Word Hunt");
        assertTrue(texts.toString(), texts.contains("Weekend games"));
        assertTrue(texts.toString(), texts.contains("Sudoku Master") && texts.contains("Word Hunt"));
    }

    /**
     * pmast://topic (the apps topics) pulled down: the header reads 松开刷新 over the list, and the
     * release reloads the topics from the first page; the same three tiles show again, once each.
     */
    @Test
    public void topicListPulledDownReloadsItsTopics() throws Exception {
        Activity topics = openLink("pmast://topic");
        assertEquals(4, tiles(shown(topics, "3个应用")));
        View list = topics.findViewById(R.id.pull_refresh_list);
        Rect shown = new Rect();
        assertTrue(list.getGlobalVisibleRect(shown));
        View decor = list.getRootView();
        float x = shown.exactCenterX();
        float y = shown.top + 60;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 30, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(topics).toString(), texts(topics).contains("松开刷新"));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, y + 400, 0));
        settle(topics);
        List<String> texts = texts(topics);
        assertEquals(texts.toString(), 4, tiles(texts));
        assertFalse(texts.toString(), texts.contains("暂无内容") || texts.contains("正在加载…"));
    }

    private static int tiles(List<String> texts) {
        int tiles = 0;
        for (String text : texts) {
            tiles += text.endsWith("个应用") ? 1 : 0;
        }
        return tiles;
    }

    /** pmast://apptag: the tag page lists the apps carrying the tag. */
    @Test
    public void tagLinkListsTaggedApps() throws Exception {
        List<String> texts = shown(openLink("pmast://apptag?tagid=1011&tagname=Utilities"), "Big Calculator");
        assertTrue(texts.toString(), texts.contains("Quick Notepad") && texts.contains("Big Calculator"));
        assertFalse(texts.toString(), texts.contains("File Box"));
    }

    /** A tag's page fetched ahead, delivered while more pages remain, is added below the apps shown. */
    @Test
    public void tagPageFetchedAheadAddsToTheList() throws Exception {
        AppTagActivity tag = (AppTagActivity) openLink("pmast://apptag?tagid=1011&tagname=Utilities");
        shown(tag, "Big Calculator");
        int first = AppTagActivity.getAdapter(tag).getDataCount();
        SimpleAppModel next = new SimpleAppModel();
        next.name = "File Box";
        next.packageName = "org.sample.filebox";
        // A new engine has heard of no last page yet, so it reports more.
        new TagAppListCaller(new TagAppEngine(), 1, Arrays.asList(next)).invoke(new AppTagCallback(tag, null));
        assertEquals(first + 1, AppTagActivity.getAdapter(tag).getDataCount());
    }

    /**
     * pmast://search, a word typed: the keyboard offers search; the search button shows the matching
     * apps' rows; another word, submitted with Enter, shows its own.
     */
    @Test
    public void searchShowsResultRows() throws Exception {
        Activity search = openLink("pmast://search");
        TextView box = (TextView) search.findViewById(R.id.search_box);
        EditorInfo keyboard = new EditorInfo();
        box.onCreateInputConnection(keyboard).commitText("note", 1);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        // Taps closer than 800 ms to the last one are dropped (ViewUtils.isRapidClick).
        Thread.sleep(900);
        tap(search.findViewById(R.id.back_button));
        List<String> texts = shown(search, "Notes Calendar");
        assertTrue(texts.toString(), texts.contains("Quick Notepad") && texts.contains("Notes Calendar") && texts.contains("安装"));
        assertFalse(texts.toString(), texts.contains("File Box"));
        // The big icon the row asks for leaves its screenshots room: they stand no shorter than the icon.
        View row = findText(search.getWindow().getDecorView(), "Quick Notepad");
        while (row.findViewById(R.id.hit_image_1) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.hit_image_1).getHeight() >= row.findViewById(R.id.app_icon).getHeight());

        Thread.sleep(900);
        tap(search.findViewById(R.id.clear_button));
        box.onCreateInputConnection(keyboard).commitText("chess", 1);
        Thread.sleep(900);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Thread.sleep(100);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        texts = shown(search, "Chess Coach");
        assertTrue(texts.toString(), texts.contains("Chess Coach") && !texts.contains("Quick Notepad"));
    }

    private static boolean queued(String packageName) {
        List<?> tasks = DownloadProxy.getInstance().getApkTasksByPackage(packageName);
        return tasks != null && !tasks.isEmpty();
    }

    /** As SplashActivity opens it; the home fills in as the stand-in's answers arrive. */
    private static MainFrameActivity startMain() throws Exception {
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        settle(main);
        for (int i = 0; i < 30 && findShown(main.getWindow().getDecorView(), "热门游戏") == null; i++) {
            settle(main);
        }
        return main;
    }

    /** The screen "from" started last of the given class, created and settled. */
    private static Activity next(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getName() + " not started", intent);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }

    private static Activity openLink(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), LinkProxyActivity.class);
        Activity proxy = Robolectric.buildActivity(LinkProxyActivity.class, intent).setup().get();
        Intent started = shadowOf(proxy).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * Runs the main thread frame by frame, as the device draws them, and gives the app's threads
     * time until the visible texts stop changing.
     */
    private static void settle(Activity activity) throws Exception {
        List<String> texts = texts(activity);
        View decor = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0, still = 0; i < 50 && still < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(frame);
            Thread.sleep(50);
            List<String> now = texts(activity);
            still = now.equals(texts) ? still + 1 : 0;
            texts = now;
        }
    }

    /** The screen's texts once the expected ones show (or it stops waiting). */
    private static List<String> shown(Activity activity, String... expected) throws Exception {
        for (int i = 0; i < 20 && !texts(activity).containsAll(Arrays.asList(expected)); i++) {
            settle(activity);
        }
        return texts(activity);
    }

    /** A finger tap on the view's middle, through its window. */
    private static void tap(View view) {
        Rect shown = new Rect();
        assertTrue(view + " not shown", view.getGlobalVisibleRect(shown));
        View decor = view.getRootView();
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the screen's lists a row at a time until the text shows. */
    private static View scrollTo(Activity activity, String text) throws Exception {
        View decor = activity.getWindow().getDecorView();
        for (int row = 0; findShown(decor, text) == null && row < 12; row++) {
            for (AbsListView list : lists(decor, new ArrayList<AbsListView>())) {
                list.setSelection(row);
            }
            settle(activity);
        }
        return findText(decor, text);
    }

    private static List<AbsListView> lists(View view, List<AbsListView> found) {
        if (view instanceof AbsListView && view.getGlobalVisibleRect(new Rect())) {
            found.add((AbsListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View findText(View view, String text) {
        View found = findShown(view, text);
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        assertNotNull("no " + text + " in " + texts, found);
        return found;
    }

    private static View findShown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the user sees: shown text views with some text. */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            String text = ((TextView) view).getText().toString().trim();
            if (text.length() > 0) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
