/*
 * Builds its whole layout in code: a title bar, a thin progress bar, and a frame that stacks the
 * WebView, a centred spinner and an error page. A back, forward and refresh footer sits below
 * them. onCreate settles url and pkgName, builds the views, then posts BrowserRefreshTask to the
 * main handler, so loading begins after onCreate returns. The helper classes reach the private
 * views and the loading, loaded, errorShown and userNavigated flags through the static accessors.
 * JsBridge follows the activity's resume and pause and is recycled before the WebView is
 * destroyed.
 */
package com.tencent.assistant.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.assistant.apilevel.FullscreenableChromeClient;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.WebViewFooter;
import com.tencent.assistant.js.JsBridge;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.ViewUtils;

import unnamed.BrowserActivityLongClickListener;
import unnamed.BrowserChromeClientListener;
import unnamed.BrowserFooterListener;
import unnamed.BrowserLongClickLogListener;
import unnamed.BrowserRefreshTask;
import unnamed.BrowserReloadClickListener;
import unnamed.BrowserWebChromeClient;
import unnamed.BrowserWebViewClient;

/**
 * In-app web page. It opens the address in the extra "BROWSER_URL" (subclasses may set url
 * before onCreate), shows the page title, a progress bar, an error page with retry and a
 * back/forward/refresh footer, and lets the page reach the app through JsBridge (js:// links).
 * The extra "pkgName" is passed on to the page as its pkgName parameter.
 */
public class BrowserActivity extends BaseActivity {

    /**
     * Told the page's progress and title by the chrome client.
     */
    public interface WebChromeClientListener {
        Activity getActivity();

        void onProgressChanged(WebView view, int progress);

        void onReceivedTitle(WebView view, String title);
    }

    /**
     * Returned by both getDefaultTagId and getActivityPageId.
     */
    private static final int PAGE_ID = 2031;

    /**
     * Public so it can be set before onCreate; the BROWSER_URL extra is used only when it is still
     * null or empty.
     */
    public String url;

    /**
     * 1 hides the title bar.
     */
    public int hideTitle = 0;

    private WebView webView;
    private ProgressBar progressBar;
    private View loadingView;
    private NormalErrorPage errorPage;
    private WebViewFooter footer;
    private TextView titleView;
    private JsBridge jsBridge;
    private String pkgName;
    /**
     * Set by onKeyDown when back walks the history, and by the helpers through setUserNavigated.
     */
    private boolean userNavigated = false;
    /**
     * Mirrors which of the page and the error page showErrorPage made visible.
     */
    private boolean errorShown = false;
    /**
     * loading and loaded move together: onLoadStarted sets true and false, and updateToolbarState
     * sets them back once the spinner is no longer visible.
     */
    private boolean loading = false;
    private boolean loaded = false;

    public static ProgressBar getProgressBar(BrowserActivity activity) {
        return activity.progressBar;
    }

    public static WebView getWebView(BrowserActivity activity) {
        return activity.webView;
    }

    public static View getLoadingView(BrowserActivity activity) {
        return activity.loadingView;
    }

    public static NormalErrorPage getErrorPage(BrowserActivity activity) {
        return activity.errorPage;
    }

    public static JsBridge getJsBridge(BrowserActivity activity) {
        return activity.jsBridge;
    }

    /**
     * The bridge also keeps the page's load times.
     */
    public static JsBridge getLoadTracker(BrowserActivity activity) {
        // Returns the same object as getJsBridge.
        return activity.jsBridge;
    }

    /**
     * The sign-in cookies the page gets before it loads.
     */
    public static String getBridgeParams(BrowserActivity activity) {
        // Returns the fixed value "ALL" for every activity.
        return "ALL";
    }

    public static String getPkgName(BrowserActivity activity) {
        return activity.pkgName;
    }

    public static void setPkgName(BrowserActivity activity, String pkgName) {
        activity.pkgName = pkgName;
    }

    public static Context getHostContext(BrowserActivity activity) {
        // The activity itself serves as the Context.
        return activity;
    }

    public static void setUserNavigated(BrowserActivity activity, boolean navigated) {
        activity.userNavigated = navigated;
    }

    public static void setErrorShown(BrowserActivity activity, boolean shown) {
        activity.errorShown = shown;
    }

    public static boolean getLoadingFlag(BrowserActivity activity) {
        return activity.loading;
    }

    public static boolean getLoadedFlag(BrowserActivity activity) {
        return activity.loaded;
    }

    public static void onLoadStarted(BrowserActivity activity) {
        activity.loading = true;
        activity.loaded = false;
    }

    /**
     * Enables the footer's back and forward buttons as the history allows.
     */
    public static void updateToolbarState(BrowserActivity activity) {
        if (activity.webView != null && activity.footer != null) {
            activity.footer.setBackEnable(activity.webView.canGoBack());
            activity.footer.setForwardEnable(activity.webView.canGoForward());
        }
        // The spinner starts out GONE, so unless something has shown it, any call here marks the
        // page as loaded.
        if (activity.loadingView != null && activity.loadingView.getVisibility() != View.VISIBLE) {
            activity.loading = false;
            activity.loaded = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A url already set keeps priority over the intent extra.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("BROWSER_URL");
        }
        // Null when the intent has no pkgName extra.
        pkgName = intent.getStringExtra("pkgName");
        buildViews();
        // Posted rather than run directly, so it runs once onCreate has returned and the views are
        // in place.
        HandlerUtils.getMainHandler().post(new BrowserRefreshTask(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(this);
        // The title is 20sp text on one line, in a bar 48dp high with 8dp side padding.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dipToPx(this, 8);
        titleView.setPadding(padding, 0, padding, 0);
        // hideTitle is read only here, so it must be set before onCreate to take effect.
        titleView.setVisibility(hideTitle == 1 ? View.GONE : View.VISIBLE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(this, 48)));

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Max 100 matches the 0 to 100 progress a WebView reports.
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(this, 3)));

        FrameLayout pageFrame = new FrameLayout(this);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on, so pages can run JavaScript and keep web
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this, new BrowserActivityLongClickListener(this)));
        // From API 14 the fullscreen-capable client wraps the listener; older releases get
        // BrowserWebChromeClient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.setWebChromeClient(new FullscreenableChromeClient(new BrowserChromeClientListener(this)));
        } else {
            webView.setWebChromeClient(new BrowserWebChromeClient(this));
        }
        webView.setOnLongClickListener(new BrowserLongClickLogListener(this));
        pageFrame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar spinner = new ProgressBar(this);
        // The spinner starts hidden, which is what updateToolbarState checks.
        spinner.setVisibility(View.GONE);
        loadingView = spinner;
        pageFrame.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorPage = new NormalErrorPage(this);
        errorPage.setErrorType(NormalErrorPage.ERROR_TYPE_FAIL);
        errorPage.setButtonClickListener(new BrowserReloadClickListener(this));
        // INVISIBLE keeps the error page laid out over the WebView; showErrorPage swaps the two.
        errorPage.setVisibility(View.INVISIBLE);
        pageFrame.addView(errorPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the frame fill the space between the progress bar and the
        // footer.
        root.addView(pageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        footer = new WebViewFooter(this);
        footer.setWebViewFooterListener(new BrowserFooterListener(this));
        root.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        this.contentView = root;
        // Created last, once the WebView it works with exists.
        jsBridge = new JsBridge(this, webView);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView is null until buildViews runs, so an earlier title reaches only the base
        // class.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 1 shows the error page over the page, 0 the page again.
     */
    public void showErrorPage(int status) {
        // Any status other than 1 shows the page again.
        if (status == 1) {
            errorShown = true;
            webView.setVisibility(View.INVISIBLE);
            errorPage.setVisibility(View.VISIBLE);
        } else {
            errorShown = false;
            errorPage.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public boolean isUserNavigated() {
        return userNavigated;
    }

    public int getActivityPageId() {
        return getDefaultTagId();
    }

    @Override
    public int getDefaultTagId() {
        return PAGE_ID;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            // The flag is set before going back, so the resulting load sees a user-driven
            // navigation.
            userNavigated = true;
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jsBridge != null) {
            jsBridge.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jsBridge != null) {
            jsBridge.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The bridge was built around this WebView, so it is released before the WebView is
        // destroyed.
        if (jsBridge != null) {
            jsBridge.recycle();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
