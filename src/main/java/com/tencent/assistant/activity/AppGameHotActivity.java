/*
 * Shows a refreshable list of popular apps or games, chosen by the intent's "viewType": 1 loads
 * apps and 2 loads games. onCreate reads the intent, sets the title, binds the views, builds the
 * adapter with a statistics path and starts loading through HomeDataEngine. Data, scroll,
 * pull-to-refresh, retry and connectivity events arrive through listener objects built in the
 * constructor, which reach private members through the static accessors. setContentVisible and
 * showError switch between the loading, content and error states. onDestroy removes the
 * connectivity listener that onCreate added and drops the adapter.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.BestAppAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

import unnamed.AppGameHotActivityClickListener;
import unnamed.AppGameHotActivityNetworkListener;
import unnamed.GameHotDataCallback;
import unnamed.LoadMoreScrollListener;
import unnamed.RefreshListener;
import unnamed.ResetLoadingRunnable;

public class AppGameHotActivity extends PopupActivityBase {
    private BestAppAdapter adapter;
    public TXRefreshListView listView;
    private View contentView;
    private ProgressBar progressBar;
    private NormalErrorPage errorPage;
    private HomeDataEngine dataEngine;
    private HomeDataEngineCallback.Stub dataCallback;
    private ListViewScrollListener scrollListener;
    private ITXRefreshListViewListener refreshListener;
    private NetworkMonitor.ConnectivityChangeListener connectivityListener;
    private View.OnClickListener retryClickListener;
    private String pathOne = null;
    private String pathTwo = null;
    private String pathThree = null;
    /**
     * Defaults to 1 and is overwritten by readIntent. A value other than 1 or 2 leaves the title,
     * the adapter path, the loading and the page report all skipped.
     */
    private int viewType = 1;

    /**
     * The engine and every listener are created here, before onCreate, and each listener holds
     * this activity.
     */
    public AppGameHotActivity() {
        this.dataEngine = new HomeDataEngine();
        this.dataCallback = new GameHotDataCallback(this);
        this.scrollListener = new LoadMoreScrollListener(this);
        this.refreshListener = new RefreshListener(this);
        this.connectivityListener = new AppGameHotActivityNetworkListener(this);
        this.retryClickListener = new AppGameHotActivityClickListener(this);
    }

    /**
     * Static accessors that let classes outside this one reach private fields and methods;
     * getAdapter returns null after onDestroy.
     */
    public static BestAppAdapter getAdapter(AppGameHotActivity activity) {
        return activity.adapter;
    }

    public static void accessShowError(AppGameHotActivity activity, int type) {
        activity.showError(type);
    }

    public static void accessSetContentVisible(AppGameHotActivity activity, boolean visible) {
        activity.setContentVisible(visible);
    }

    public static NormalErrorPage getEmptyView(AppGameHotActivity activity) {
        return activity.errorPage;
    }

    public static ProgressBar getProgressBar(AppGameHotActivity activity) {
        return activity.progressBar;
    }

    public static boolean accessIsNetworkAvailable(AppGameHotActivity activity) {
        return activity.isNetworkAvailable();
    }

    public static void accessRefreshData(AppGameHotActivity activity) {
        activity.refreshData();
    }

    public static int getViewType(AppGameHotActivity activity) {
        return activity.viewType;
    }

    public static HomeDataEngine getDataEngine(AppGameHotActivity activity) {
        return activity.dataEngine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_game_hot);
        getWindow().setBackgroundDrawable(null);
        readIntent();
        if (this.viewType == 1) {
            setTitle(R.string.app_hot);
        } else if (this.viewType == 2) {
            setTitle(R.string.game_hot);
        }
        // The connectivity listener is registered before any view is bound.
        SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
        this.contentView = findViewById(R.id.linearlayout_content);
        this.progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        this.errorPage = (NormalErrorPage) findViewById(R.id.error_page);
        if (this.errorPage != null) {
            this.errorPage.setButtonClickListener(this.retryClickListener);
        }
        this.listView = (TXRefreshListView) findViewById(R.id.xlistview_apps);
        // A transparent 12 dp header leaves a gap above the first row of the list.
        TextView headerTextView = new TextView(this);
        headerTextView.setHeight(ViewUtils.dipToPx(this, 12.0f));
        headerTextView.setBackgroundColor(Color.parseColor("#00000000"));
        if (this.listView != null) {
            this.listView.addHeaderView(headerTextView);
        }
        this.adapter = new BestAppAdapter(this);
        if (this.viewType == 1) {
            // The same key is used for the page report at the end of onCreate: "_1_41" for apps
            // and "_1_42" for games.
            this.adapter.setPath("_1_41", null, this.pathOne, this.pathTwo, this.pathThree);
        } else if (this.viewType == 2) {
            this.adapter.setPath("_1_42", null, this.pathOne, this.pathTwo, this.pathThree);
        }
        Point point = ViewUtils.getScreenSize();
        // The screen height is passed first and the width second.
        this.adapter.updateItemWidth(point.y, point.x);
        if (this.listView != null) {
            this.listView.setRefreshListViewListener(this.refreshListener);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnScrollListener(this.scrollListener);
        }
        // Loading starts after the adapter and the listeners are attached to the list.
        loadData();
        if (this.viewType == 1) {
            StatisticManager.reportDetailed("_1_41", null, null, null, null, null, "6", this.pathOne, this.pathTwo, this.pathThree, null, null, "2");
        } else if (this.viewType == 2) {
            StatisticManager.reportDetailed("_1_42", null, null, null, null, null, "6", this.pathOne, this.pathTwo, this.pathThree, null, null, "2");
        }
    }

    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.pathOne = bundle.getString("path1");
                this.pathTwo = bundle.getString("path2");
                this.pathThree = bundle.getString("path3");
                // A missing "viewType" key falls back to 1, the app list.
                this.viewType = bundle.getInt("viewType", 1);
            }
        }
    }

    public void loadData() {
        setContentVisible(false);
        // showAll is set and the callback is added before the load for the current type starts.
        this.dataEngine.showAll = true;
        this.dataEngine.addCallback(this.dataCallback);
        if (this.viewType == 1) {
            this.dataEngine.loadApps();
        } else if (this.viewType == 2) {
            this.dataEngine.loadGames();
        }
    }

    private void refreshData() {
        // A missing or empty adapter means there are no rows to keep, so the loading bar is shown
        // and the same kind of data is fetched again. Otherwise the rows stay and a
        // ResetLoadingRunnable is posted to the UI thread.
        if (this.adapter == null || this.adapter.getDataCount() <= 0) {
            setContentVisible(false);
            if (this.viewType == 1) {
                this.dataEngine.loadApps();
                return;
            } else {
                if (this.viewType == 2) {
                    this.dataEngine.loadGames();
                    return;
                }
                return;
            }
        }
        runOnUiThread(new ResetLoadingRunnable(this));
    }

    /**
     * Returns true only when an active network exists and is both available and connected; a
     * missing ConnectivityManager or any Throwable gives false.
     */
    private boolean isNetworkAvailable() {
        try {
            AstApp app = AstApp.getInstanceBlocking();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService("connectivity");
            if (cm == null) {
                return false;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isAvailable() && ni.isConnected()) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setViewVisibility(View view, int visibility) {
        // Null views are skipped, and a view already in the requested state is left alone.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.connectivityListener != null) {
            SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
        }
        // Clearing the adapter makes getAdapter return null from here on, and a later refreshData
        // takes its reload branch.
        this.adapter = null;
        super.onDestroy();
    }

    private void showError(int type) {
        // The numbers are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE. Here the content
        // and loading bar keep their space while hidden, and the error page shows the given type.
        setViewVisibility(this.contentView, 4);
        setViewVisibility(this.progressBar, 4);
        setViewVisibility(this.errorPage, 0);
        if (this.errorPage != null) {
            this.errorPage.setErrorType(type);
        }
    }

    /**
     * Passing true shows the content and hides the rest; passing false shows only the loading bar.
     * In both cases the error page is hidden with GONE.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            setViewVisibility(this.contentView, 0);
            setViewVisibility(this.progressBar, 8);
            setViewVisibility(this.errorPage, 8);
            return;
        }
        setViewVisibility(this.contentView, 8);
        setViewVisibility(this.progressBar, 0);
        setViewVisibility(this.errorPage, 8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, closing the screen with the bottom slide animation.
        // Every key returns false without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
            return false;
        }
        return false;
    }
}
