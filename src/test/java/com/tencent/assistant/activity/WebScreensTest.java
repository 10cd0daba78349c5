package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tencent.assistant.Global;
import com.tencent.assistant.link.LinkProxyActivity;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** In-app web pages, gift list and the link entry, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /** JsBridge.openNewWindow: the page named by BROWSER_URL loads, with the app's package passed on. */
    @Test
    public void browserLoadsTheUrlItWasGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtra("BROWSER_URL", "file:///android_asset/help.html?x=1");
        intent.putExtra("pkgName", "com.example.game");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = BrowserActivity.getWebView(activity);
        assertEquals("file:///android_asset/help.html?x=1&pkgName=com.example.game", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());

        activity.showErrorPage(1);
        assertEquals(View.VISIBLE, BrowserActivity.getErrorPage(activity).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    /** Home "more" of the gift group: the gift list page, its source kept for the page's reports. */
    @Test
    public void giftListOpensTheGiftListPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class);
        intent.putExtra("path1", "_1_1");
        intent.putExtra("path2", "_2_64");
        GiftListActivity activity = Robolectric.buildActivity(GiftListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        String url = shadowOf(BrowserActivity.getWebView(activity)).getLastLoadedUrl();
        // The page's address goes through the server setting, as every address the app names.
        assertTrue(url, url.startsWith(Global.getServerUrl("http://gift.example/hdapp/app/online/gift/list.html")));
        assertEquals("_2_64", activity.path2);
    }

    /** A tmast:// link (phone market, pushes) opens the same screen as pmast://, then the proxy closes. */
    @Test
    public void tmastLinkOpensItsScreen() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tmast://search?key=weather"));
        intent.setClass(RuntimeEnvironment.getApplication(), LinkProxyActivity.class);
        LinkProxyActivity activity = Robolectric.buildActivity(LinkProxyActivity.class, intent).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
