/*
 * Shows the list and drives it through BestAppEngine. onCreate reads the path extras, binds the
 * views and adapter, and registers the connectivity listener and engine callback. It then shows
 * the spinner, starts loadBestApps and reports the page view. The listener classes built in the
 * constructor reach private fields and views through the static helpers. onDestroy unregisters
 * both listeners and clears adapter, so a late result reaching onDataLoaded changes nothing.
 */
package com.tencent.assistant.activity;

import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.BestAppAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.callback.BestAppCallback;
import com.tencent.qqappmarket.hd.module.BestAppEngine;

import java.util.List;

import unnamed.BestAppLoadCallback;
import unnamed.BestAppClickListener;
import unnamed.BestAppLoadTask;
import unnamed.BestAppNetworkListener;
import unnamed.BestAppRefreshListener;
import unnamed.BestAppScrollListener;

/**
 * The best HD apps list (BestAppEngine, list type 260) in three columns of BestHDCard. Opened
 * from the home page's "more" with extras "path1".."path3".
 */
public class BestAppActivity extends PopupActivityBase {

    /**
     * Used both as the adapter's page path and as the page id in the view report.
     */
    private static final String PAGE_ID = "_1_44";

    private BestAppAdapter adapter;
    private TXRefreshListView listView;
    private View listContent;
    private ProgressBar loadingBar;
    private NormalErrorPage errorPage;
    /**
     * Each activity instance owns its own engine, created with the object.
     */
    private BestAppEngine engine = new BestAppEngine();
    private BestAppCallback callback;
    private ListViewScrollListener scrollListener;
    private ITXRefreshListViewListener refreshListener;
    private NetworkMonitor.ConnectivityChangeListener connectivityListener;
    private View.OnClickListener retryClickListener;
    private String path1;
    private String path2;
    private String path3;

    /**
     * The listeners are made here with this activity, so they already exist when onCreate
     * registers them.
     */
    public BestAppActivity() {
        this.callback = new BestAppLoadCallback(this, null);
        this.scrollListener = new BestAppScrollListener(this);
        this.refreshListener = new BestAppRefreshListener(this);
        this.connectivityListener = new BestAppNetworkListener(this);
        this.retryClickListener = new BestAppClickListener(this);
    }

    /**
     * True shows the list, false the loading spinner.
     */
    public static void setLoadingState(BestAppActivity activity, boolean loaded) {
        activity.setViewVisibility(activity.listContent, loaded ? View.VISIBLE : View.GONE);
        activity.setViewVisibility(activity.loadingBar, loaded ? View.GONE : View.VISIBLE);
        // Both states hide the error page, so a retry that succeeds clears it.
        activity.setViewVisibility(activity.errorPage, View.GONE);
    }

    public static void onDataLoaded(BestAppActivity activity, List list) {
        // adapter is null after onDestroy, so results that arrive later are dropped.
        if (activity.adapter != null) {
            activity.adapter.addItems(list);
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static ProgressBar getLoadingBar(BestAppActivity activity) {
        return activity.loadingBar;
    }

    public static void showErrorPage(BestAppActivity activity, int type) {
        // INVISIBLE keeps the list and spinner laid out, unlike the GONE that setLoadingState
        // uses.
        activity.setViewVisibility(activity.listContent, View.INVISIBLE);
        activity.setViewVisibility(activity.loadingBar, View.INVISIBLE);
        activity.setViewVisibility(activity.errorPage, View.VISIBLE);
        // Only setErrorType needs this check; setViewVisibility already ignores a null view.
        if (activity.errorPage != null) {
            activity.errorPage.setErrorType(type);
        }
    }

    public static BestAppEngine getEngine(BestAppActivity activity) {
        return activity.engine;
    }

    public static boolean isNetworkAvailable(BestAppActivity activity) {
        try {
            // Online means an active network that is both available and connected; a missing
            // service or any thrown error counts as offline.
            ConnectivityManager cm = (ConnectivityManager) AstApp.getInstanceBlocking().getSystemService("connectivity");
            if (cm == null) {
                return false;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isAvailable() && ni.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Loads again when nothing is shown yet; otherwise only the spinner is put away.
     */
    public static void triggerRefresh(BestAppActivity activity) {
        // With a null adapter or 0 items the spinner replaces the list and a new load starts; with
        // items already shown, BestAppLoadTask runs on the UI thread instead.
        if (activity.adapter == null || activity.adapter.getDataCount() <= 0) {
            setLoadingState(activity, false);
            activity.engine.loadBestApps();
        } else {
            activity.runOnUiThread(new BestAppLoadTask(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_game_hot);
        // Read first, because the adapter path and the view report below both use path1 to path3.
        readIntent();
        // Registered here and removed in onDestroy, so network changes reach this page only while
        // it exists.
        SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
        this.listContent = findViewById(R.id.linearlayout_content);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading_progress);
        this.errorPage = (NormalErrorPage) findViewById(R.id.error_page);
        if (this.errorPage != null) {
            // The error page's button goes to retryClickListener.
            this.errorPage.setButtonClickListener(this.retryClickListener);
        }
        this.listView = (TXRefreshListView) findViewById(R.id.xlistview_apps);
        this.adapter = new BestAppAdapter(this);
        this.adapter.setPath(PAGE_ID, null, this.path1, this.path2, this.path3);
        Point point = ViewUtils.getScreenSize();
        this.adapter.updateItemWidth(point.y, point.x);
        if (this.listView != null) {
            this.listView.setRefreshListViewListener(this.refreshListener);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnScrollListener(this.scrollListener);
        }
        // The same scroll listener that watches the list is also handed to the adapter as its
        // invalidater.
        this.adapter.setInvalidater(this.scrollListener);
        // The callback is registered before the load starts on the next lines, so that load's
        // result reaches this activity.
        this.engine.addCallback(this.callback);
        setLoadingState(this, false);
        this.engine.loadBestApps();
        // Reported once for each onCreate, with PAGE_ID and the three paths.
        StatisticManager.reportDetailed(PAGE_ID, null, null, null, null, null, "6", this.path1, this.path2, this.path3, null, null, "2");
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent or extras, all three paths stay null.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            this.path1 = bundle.getString("path1");
            this.path2 = bundle.getString("path2");
            this.path3 = bundle.getString("path3");
        }
    }

    private void setViewVisibility(View view, int visibility) {
        // A null view is ignored, and setVisibility is skipped when the view already has the
        // wanted state.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate before super.onDestroy runs.
        SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
        this.engine.removeCallback(this.callback);
        this.adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the page; held-key repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
