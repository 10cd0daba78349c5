package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.qqappmarket.hd.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The low-storage tip: 15 s after the app's first screen it checks the space and, the data
 * partition being nearly full, shows its app-management tip over the screen (a web page: the
 * gift list); 查看 closes the tip and opens the installed apps (manager action 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageTipTest {

    @Test
    public void tipsViewClosesTheTipAndOpensAppManagement() throws Exception {
        // Robolectric's StatFs shadow gets 1000 blocks with 1 free and 1 available, so 1 / 1000 =
        // 0.1% of /data is left.
        ShadowStatFs.registerStats("/data", 1000, 1, 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pmast://gift_list"));
        link.setClass(app, LinkProxyActivity.class);
        Activity proxy = Robolectric.buildActivity(LinkProxyActivity.class, link).setup().get();
        // The intent the proxy started is handed to GiftListActivity, so the page opens just as
        // the link would open it.
        Robolectric.buildActivity(GiftListActivity.class, shadowOf(proxy).getNextStartedActivity()).setup();
        PopupWindow tip = null;
        // Up to 300 rounds of 100 ms looper time and 100 ms real sleep give about 30 s of looper
        // time, which covers the 15 s delay before the check.
        for (int i = 0; i < 300 && tip == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            tip = shadowOf(app).getLatestPopupWindow();
        }
        assertNotNull("no tip in 30 s", tip);
        assertTrue(tip.isShowing());
        TextView view = (TextView) tip.getContentView().findViewById(R.id.button2);
        assertEquals("查看", view.getText().toString());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the button in window coordinates: left + width / 2. For example, left 100 and
        // width 80 give 140.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // The touch goes to the root view instead of performClick, so the popup's hit-testing and
        // click handling run as they would for a finger. The up event comes 50 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertEquals("pmast://taskcenter?action=3", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
