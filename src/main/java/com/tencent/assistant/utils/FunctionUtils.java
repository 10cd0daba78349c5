package com.tencent.assistant.utils;

import android.app.Activity;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.st.STManager;
import com.tencent.qqappmarket.hd.R;

import unnamed.OpenSpaceForwardRunnable;

/**
 * App-wide reactions: leaving the app, download and server errors, and forwarding the user when
 * there is no room to install.
 */
public class FunctionUtils {

    /**
     * Where the user is sent to free space for an install.
     */
    public enum InstallSpaceNotEnoughForwardPage {
        SPACE_CLEAR_MANAGER, INSTALLED_APP_MANAGER
    }

    /**
     * Exits the whole app from the menu.
     */
    public static void exitApp(BaseActivity activity) {
        AstApp.getInstanceBlocking().exitApp();
    }

    /**
     * The activity is closed while downloads go on: pending statistics are written and the
     * download notification keeps showing the progress.
     */
    public static void handleActivityExit(Activity activity) {
        STManager.getInstance().flushAll();
        StatusBarManager.getInstance().updateDownloadNotification(true);
    }

    /**
     * A download timed out: tells the user the network failed.
     */
    public static void handleDownloadError() {
        ToastUtil.showToast(R.string.error_page_no_network_msg);
    }

    /**
     * The server answered with a text page instead of data (a network that wants a login first):
     * tells the user, on the main thread.
     */
    public static void handleServerErrorCode() {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(R.string.error_page_no_network_msg);
            }
        });
    }

    /**
     * No room to install: sends the user to the space clear manager.
     */
    public static void handleInstallSpaceNotEnough(int sceneId) {
        forwardInstallSpaceNotEnough(sceneId, true, InstallSpaceNotEnoughForwardPage.SPACE_CLEAR_MANAGER);
    }

    /**
     * Opens the given page on the main thread, flushing pending statistics first when
     * flushStatistics is true.
     */
    public static void forwardInstallSpaceNotEnough(int sceneId, boolean flushStatistics, InstallSpaceNotEnoughForwardPage page) {
        if (flushStatistics) {
            STManager.getInstance().flushAll();
        }
        HandlerUtils.getMainHandler().post(new OpenSpaceForwardRunnable(page));
    }
}
