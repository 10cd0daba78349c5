package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.assistant.TestDevice;
import com.tencent.assistant.TestMarket;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.login.activity.LoginActivity;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.R;

import java.io.File;
import java.time.Duration;

import marketserver.MarketData;
import marketserver.Placeholders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app detail page and the comment screen, with the market server's stand-in answering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDetailScreenTest {

    @Before
    public void pointAtServer() throws Exception {
        TestMarket.start();
    }

    /** The detail banner with no image URLs yet shows the default image instead of failing. */
    @Test
    public void emptyBannerShowsDefaultImage() {
        FrameLayout gallery = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter build position 0 from scratch with no image URLs
        // set.
        assertTrue(new AppDetailBanner().getView(0, null, gallery) instanceof TXImageView);
    }

    /** The size the detail shows keeps its decimal from one gigabyte up. */
    @Test
    public void sizeOfOneAndAHalfGigabytesReadsSo() {
        // 3L << 29 is 3 × 2^29 = 1,610,612,736 bytes, exactly 1.5 × 2^30, so the text counts
        // binary gigabytes and keeps one decimal.
        assertEquals("1.5G", TextUtil.formatFileSize(3L << 29));
    }

    /** A tap on an app of the home list opens its detail: info, tags, screenshots, comments. */
    @Test
    public void tapOnHomeAppOpensItsDetail() throws Exception {
        // setup runs create, start, resume and makes the window visible, so its views are measured
        // and laid out.
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        // The home list's own scroll decides what is on screen: its card is clicked where it is.
        View card = waitForText(main, "Sudoku Master", false);
        // The matched title is not itself clickable. The loop climbs to the nearest clickable
        // ancestor, which carries the card's click handler.
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // nextStarted discards any other intents the home screen started, and fails if none of
        // them is for AppDetailActivity.
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                nextStarted(main, AppDetailActivity.class)).setup().get();

        waitForText(detail, "Sudoku Master");
        assertTrue(detail.getWindow().isFloating()); // a panel over the screen, centred by the window manager
        // Its icon is the app's own (the detail asks the 256 size of the icon the list showed).
        byte[] own = Placeholders.png("/icon/org.sample.sudoku", 72, 72);
        int colour = BitmapFactory.decodeByteArray(own, 0, own.length).getPixel(0, 0);
        TXImageView icon = (TXImageView) detail.findViewById(R.id.details_app_icon);
        // The icon loads on the app's threads. This runs up to 100 frames, each with 20 ms of real
        // sleep, until the pixel matches.
        for (int i = 0; i < 100 && shownPixel(icon) != colour; i++) {
            frame(detail);
        }
        // The failure message is the icon's URL, so a mismatch shows which image was requested.
        assertEquals(icon.getImageUrlString(), colour, shownPixel(icon));
        waitForText(detail, "Classic sudoku puzzles in four levels.");
        waitForText(detail, "Logic");
        // The screenshot list's first child is the row holding one view per screenshot.
        ViewGroup shots = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.horscrollpic_pic_listview)).getChildAt(0);
        assertEquals(2, shots.getChildCount());
        View shot = shots.getChildAt(1);
        // A tap through the window lands only on a view that is laid out and visible, so this is
        // checked before the tap.
        assertTrue(shot.isShown() && shot.getWidth() > 100 && shot.getHeight() > 100);
        tap(detail, shot);
        Intent picture = nextStarted(detail, ShowPictureActivity.class);
        // The second screenshot was tapped, so the viewer must open at index 1 with both URLs.
        assertEquals(1, picture.getIntExtra("startPos", -1));
        assertEquals(2, picture.getStringArrayListExtra("picUrls").size());

        tap(detail, waitForText(detail, "评论"));
        waitForText(detail, "Good puzzles.");
    }

    /**
     * Write the first comment on an installed app: the user not signed in signs in with QQ from the
     * detail's 写评论, then rates, types, sends; back on the detail the new comment is listed.
     */
    @Test
    public void writtenCommentIsListedOnTheDetail() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.sample.filebox";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // The package goes straight into the shadow package manager, with no broadcast, so the
        // detail finds it installed from its first query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class);
        intent.putExtra("com.tencent.assistant.PACKAGE_NAME", "org.sample.filebox");
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        tap(detail, waitForText(detail, "评论"));
        tap(detail, waitForText(detail, "写评论"));
        Robolectric.buildActivity(LoginActivity.class, nextStarted(detail, LoginActivity.class)).setup();
        // LoginActivity shows its sign-in form as a dialog. The latest dialog is that one.
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.uin_input)).setText("20002");
        ((EditText) login.findViewById(R.id.password_input)).setText("blue-sky");
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 100 && login.isShowing(); i++) {
            frame(detail);
        }
        assertFalse(login.isShowing());

        // Now signed in, the same 写评论 opens the comment screen instead of the login.
        tap(detail, waitForText(detail, "写评论"));
        Intent write = nextStarted(detail, AppCommentActivity.class);
        AppCommentActivity comment = Robolectric.buildActivity(AppCommentActivity.class, write).setup().get();

        View stars = waitForView(comment, R.id.ratingbar);
        // The tap lands at 70% of the rating bar's width. The label 不错 appearing confirms the bar
        // took a score from it.
        tapAt(comment, stars, stars.getWidth() * 0.7f);
        waitForText(comment, "不错");
        EditText edit = (EditText) comment.findViewById(R.id.edittxet_comment);
        edit.requestFocus();
        edit.setText("Handy app");
        tap(comment, waitForText(comment, "提交"));
        for (int i = 0; i < 100 && !comment.isFinishing(); i++) {
            frame(comment);
        }
        // This is the result code the detail receives next.
        assertEquals(200, shadowOf(comment).getResultCode());

        // Robolectric does not return activity results by itself, so the comment screen's code and
        // data are handed to the detail along with the intent that started it.
        shadowOf(detail).receiveResult(write, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        waitForText(detail, "Handy app");
    }

    /**
     * A user whose comment on the app is stored opens the comment screen again: it shows that
     * comment locked, and its 关闭 closes it (result 204) without sending the comment again.
     */
    @Test
    public void closingOwnEarlierCommentSendsItNoSecondTime() throws Exception {
        MarketData.Comment earlier = new MarketData.Comment();
        earlier.packageName = "org.sample.notepad";
        earlier.uin = 20001;
        earlier.score = 4;
        earlier.createdTime = 1700300000000L;
        earlier.content = "Notes sync well.";
        // The stored comment belongs to user 20001 on this app, and that user is the one who signs
        // in below.
        TestMarket.server().getData().putComment(earlier);
        PackageInfo installed = new PackageInfo();
        installed.packageName = earlier.packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class);
        intent.putExtra("com.tencent.assistant.PACKAGE_NAME", earlier.packageName);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        tap(detail, waitForText(detail, "评论"));
        tap(detail, waitForText(detail, "写评论"));
        Robolectric.buildActivity(LoginActivity.class, nextStarted(detail, LoginActivity.class)).setup();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.uin_input)).setText("20001");
        ((EditText) login.findViewById(R.id.password_input)).setText("sunny2024");
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 100 && login.isShowing(); i++) {
            frame(detail);
        }
        tap(detail, waitForText(detail, "写评论"));
        AppCommentActivity comment = Robolectric.buildActivity(AppCommentActivity.class,
                nextStarted(detail, AppCommentActivity.class)).setup().get();

        waitForText(comment, "Notes sync well.");
        tap(comment, waitForText(comment, "关闭"));
        // A fixed 20 frames rather than a wait: the screen must finish by itself within them.
        for (int i = 0; i < 20; i++) {
            frame(comment);
        }
        assertTrue(comment.isFinishing());
        assertEquals(204, shadowOf(comment).getResultCode());
        // assertSame shows the stored comment is still the very object put in, so no second send
        // replaced it.
        assertSame(earlier, TestMarket.server().getData().lastCommentOf(earlier.packageName, 20001));
    }

    /**
     * 安装 on the detail: the app downloads and the system installer opens over the page, which
     * stays showing under it: its button leaves 安装 while the app installs and reads 打开 once
     * the device has installed it.
     */
    @Test
    public void detailButtonFollowsTheInstallUnderTheInstaller() throws Exception {
        // Two billion bytes are free on both the data partition and external storage, so space
        // does not stop the download.
        TestDevice.freeSpace(2000000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class);
        intent.putExtra("com.tencent.assistant.PACKAGE_NAME", "org.sample.wordhunt");
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        View button = detail.findViewById(R.id.details_download_button);
        tap(detail, waitForText(detail, "安装"));
        Intent installer = null;
        // The installer is the next activity started on the application. Up to 150 frames are
        // allowed for the download to finish.
        for (int i = 0; i < 150 && installer == null; i++) {
            frame(detail);
            installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // This is the standard MIME type of an Android package archive.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Up to 20 frames are allowed for the button's 安装 text to go.
        for (int i = 0; i < 20 && findText(button, "安装", true) != null; i++) {
            frame(detail);
        }
        assertNull("still 安装 while the app installs", findText(button, "安装", true));
        // The intent's data names the downloaded file. TestDevice installs it and sends
        // PACKAGE_ADDED, which the detail must follow to show 打开.
        TestDevice.installApk(new File(installer.getData().getPath()));
        waitForText(detail, "打开");
    }

    /** Street Racer installed from its home card, then uninstalled: its card reads 打开, then 安装 again. */
    @Test
    public void homeCardReadsInstallAgainOnceItsAppIsUninstalled() throws Exception {
        TestDevice.freeSpace(2000000000L);
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrameActivity.class)).setup().get();
        View card = waitForText(main, "Street Racer");
        // The loop climbs from the title to the ancestor that also holds a visible 安装, which is
        // the app's card.
        while (findText(card, "安装", true) == null) {
            card = (View) card.getParent();
        }
        tap(main, findText(card, "安装", true));
        Intent installer = null;
        // Intents with no type are skipped, because only the installer's intent carries the
        // package type.
        for (int i = 0; i < 150 && (installer == null || installer.getType() == null); i++) {
            frame(main);
            installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        TestDevice.installApk(new File(installer.getData().getPath()));
        // The search covers only this card, so another card's 打开 cannot satisfy it.
        waitForText(main, card, "打开");
        TestDevice.uninstall("org.sample.racer"); // the user confirms the manager's 卸载
        waitForText(main, card, "安装");
    }

    /** The top-left pixel of the picture the view shows (0 while it shows none). */
    private static int shownPixel(TXImageView icon) {
        Drawable shown = icon.getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null ? ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) : 0;
    }

    /**
     * Started intents are drained in order until one names the screen's class. Those skipped are
     * gone, so a later call cannot see them.
     */
    private static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(screen.getSimpleName() + " not started", intent);
        return intent;
    }

    /** One frame: the main thread's due tasks, time for the app's threads, a drawn frame. */
    private static void frame(Activity activity) throws InterruptedException {
        // Advances the paused main looper by 100 ms of simulated time, running every task due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Real sleep, because the app's own threads run on real time rather than on the looper's
        // clock.
        Thread.sleep(20);
        View decor = activity.getWindow().getDecorView();
        // Drawing into an offscreen bitmap the size of the window runs the views' draw code, as a
        // shown frame would.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static TextView waitForText(Activity activity, String text) throws InterruptedException {
        return waitForText(activity, text, true);
    }

    /**
     * With onScreen false, a view that is laid out but scrolled outside the window's visible area
     * also counts. The loop runs up to 150 frames and throws if nothing is found.
     */
    private static TextView waitForText(Activity activity, String text, boolean onScreen) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            TextView found = findText(activity.getWindow().getDecorView(), text, onScreen);
            if (found != null) {
                // One more frame after a hit lets pending work settle before the caller acts on
                // the view.
                frame(activity);
                return found;
            }
            frame(activity);
        }
        throw new AssertionError("not shown: " + text);
    }

    /** Frames until the view shows the text on screen. */
    private static void waitForText(Activity activity, View view, String text) throws InterruptedException {
        for (int i = 0; i < 150 && findText(view, text, true) == null; i++) {
            frame(activity);
        }
        assertNotNull("not shown: " + text, findText(view, text, true));
    }

    private static View waitForView(Activity activity, int id) throws InterruptedException {
        // The view must exist under this id. Up to 150 frames are allowed for it to be shown.
        for (int i = 0; i < 150 && !activity.findViewById(id).isShown(); i++) {
            frame(activity);
        }
        assertTrue(activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    /**
     * Depth-first in child order, returning the first TextView that is shown, whose text equals
     * exactly and, when onScreen, has some part inside the visible area.
     */
    private static TextView findText(View view, String text, boolean onScreen) {
        if (view instanceof TextView && view.isShown() && (!onScreen || view.getGlobalVisibleRect(new Rect()))
                && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(Activity activity, View view) throws InterruptedException {
        // Taps at the horizontal centre.
        tapAt(activity, view, view.getWidth() / 2f);
    }

    /** A finger tap, down and up at x from the view's left, through the window. */
    private static void tapAt(Activity activity, View view, float x) throws InterruptedException {
        int[] at = new int[2];
        // Window coordinates are what the decor view's touch events use, and y is the view's
        // vertical centre.
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, y, 0));
        // The up comes 50 ms after the down, well below the long-press delay, so the gesture reads
        // as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, y, 0));
        // Ten frames let the tap's effects run, such as started screens and loads.
        for (int i = 0; i < 10; i++) {
            frame(activity);
        }
    }
}
