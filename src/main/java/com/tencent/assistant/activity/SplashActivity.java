package com.tencent.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.utils.TemporaryThreadManager;

import unnamed.SelfUpdateCheckRunnable;
import unnamed.SplashDataCallback;
import unnamed.SplashHandler;
import unnamed.SplashImageLoadThread;
import unnamed.SplashSkipRunnable;

/**
 * The launcher. It shows the splash image while the home page's first data loads, checks for a
 * cached self-update, and then opens the main frame (on the first start the guide): 2 s after the
 * image is shown, earlier if the first page has loaded, at once if no image could be shown.
 * It is a plain Activity, not a BaseActivity, so it never becomes AstApp's current activity, which
 * MainFrameActivity would bring back to the front when opened without an "_id" extra.
 */
public class SplashActivity extends Activity {

    private ImageView splashImageView;

    private volatile Bitmap splashBitmap;

    private volatile boolean splashShown = false;

    private volatile boolean mainPageStarted = false;

    private Handler splashHandler = new SplashHandler(this);

    private Runnable skipRunnable = new SplashSkipRunnable(this);

    public static Bitmap getSplashBitmap(SplashActivity activity) {
        return activity.splashBitmap;
    }

    public static void setSplashBitmap(SplashActivity activity, Bitmap bitmap) {
        activity.splashBitmap = bitmap;
    }

    public static ImageView getSplashImageView(SplashActivity activity) {
        return activity.splashImageView;
    }

    public static boolean isSplashShown(SplashActivity activity) {
        return activity.splashShown;
    }

    public static void setSplashShown(SplashActivity activity, boolean shown) {
        activity.splashShown = shown;
    }

    public static boolean isMainPageStarted(SplashActivity activity) {
        return activity.mainPageStarted;
    }

    public static Handler getSplashHandler(SplashActivity activity) {
        return activity.splashHandler;
    }

    public static Runnable getSkipRunnable(SplashActivity activity) {
        return activity.skipRunnable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashImageView = new ImageView(this);
        splashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(splashImageView);

        // The first page is loaded while the splash shows; its arrival may end the splash early.
        HomePageManager.getInstance().setCallback(new SplashDataCallback(this));
        HomePageManager.getInstance().loadHomeData();

        TemporaryThreadManager.getInstance().execute(new SelfUpdateCheckRunnable(this));
        new SplashImageLoadThread(this, "splash_image_load").start();
    }

    /**
     * Opens the main frame, or on the app's first start the guide, whose end opens the main frame.
     * The skip timer and the first-page signal both check isMainPageStarted first, so only one of
     * them gets here.
     */
    public void startMainPage() {
        // A forced update's dialog (SelfUpdateCheckRunnable) keeps the splash under it.
        if (AstApp.isReady()) {
            return;
        }
        mainPageStarted = true;
        boolean guideShown = Settings.getInstance().getBoolean("guide_shown", false);
        Settings.getInstance().putValue("guide_shown", true);
        startActivity(new Intent(this, guideShown ? MainFrameActivity.class : GuideActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler checks isRecycled, since message 1000 may arrive after this.
        if (splashBitmap != null) {
            splashImageView.setImageBitmap(null);
            splashBitmap.recycle();
        }
    }
}
