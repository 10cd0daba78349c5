/*
 * A ranking page with a top and a bottom pinned-header list, each fed by its own RankListAdapter.
 * showLoading and showError switch the loading view, progress bar and error page. Data comes from
 * a RankEngine created lazily: the first onSelected refreshes the rank list, and requestData loads
 * more unless both adapters already hold items. The callback, scroll, retry-click and network
 * listener classes reach private state through the static accessors. A connectivity listener is
 * registered at construction and stays until unRegisterNetChangeListener is called.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.category.RankListAdapter;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.PinnedHeaderListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.RankEngine;
import com.tencent.assistant.rank.IViewPagerListener;
import com.tencent.assistant.utils.ViewUtils;

import com.tencent.qqappmarket.hd.R;
import unnamed.RankPersonnalClickListener;
import unnamed.RankPersonnalDataCallback;
import unnamed.RankPersonnalNetworkListener;
import unnamed.RankPersonnalScrollListener;

public class RankPersonnalView extends RelativeLayout implements IViewPagerListener {
    private PinnedHeaderListView bottomListView;
    private RankListAdapter bottomAdapter;
    private Context context;
    private NormalErrorPage errorPage;
    /**
     * This callback is added to the engine when the engine is created, so results arrive through
     * it.
     */
    private RankPersonnalDataCallback engineCallback = new RankPersonnalDataCallback(this, null);
    private RankEngine engine;
    private ProgressBar progressBar;
    private LayoutInflater inflater;
    private View loadingView;
    /**
     * The same scroll listener becomes the invalidater of both adapters.
     */
    private ListViewScrollListener scrollListener = new RankPersonnalScrollListener(this);
    private android.view.View.OnClickListener retryClickListener = new RankPersonnalClickListener(this);
    private PinnedHeaderListView topListView;
    private RankListAdapter topAdapter;
    private NetworkMonitor.ConnectivityChangeListener connectivityListener = new RankPersonnalNetworkListener(this);

    // Accessors used by the listener and callback classes
    public static RankListAdapter getTopAdapter(RankPersonnalView view) {
        return view.topAdapter;
    }

    public static void showError(RankPersonnalView view, int errorType) {
        view.showError(errorType);
    }

    public static void showLoading(RankPersonnalView view, boolean isTab) {
        view.showLoading(isTab);
    }

    public static RankListAdapter getBottomAdapter(RankPersonnalView view) {
        return view.bottomAdapter;
    }

    public static void requestData(RankPersonnalView view) {
        view.requestData();
    }

    public static boolean isNetworkAvailable(RankPersonnalView view) {
        return view.isNetworkAvailable();
    }

    public RankPersonnalView(Context context) {
        super(context);
        initView(context);
    }

    public RankPersonnalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RankPersonnalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.inflater.inflate(R.layout.rank_simple_view, this);
        this.loadingView = findViewById(R.id.loading_view);
        this.errorPage = (NormalErrorPage) findViewById(R.id.view_page_error);
        this.errorPage.setButtonClickListener(this.retryClickListener);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar is visible from construction until another state method changes it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.topListView = (PinnedHeaderListView) findViewById(R.id.list_view_top);
        this.bottomListView = (PinnedHeaderListView) findViewById(R.id.list_view_bottom);
        // The top adapter is created with true and the bottom one with false; both share the
        // scroll listener as invalidater.
        this.topAdapter = new RankListAdapter(getContext(), true);
        this.bottomAdapter = new RankListAdapter(getContext(), false);
        this.topAdapter.setInvalidater(this.scrollListener);
        this.bottomAdapter.setInvalidater(this.scrollListener);
        // The top adapter's scale sizes both headers' padding and text. Example: scale 1.5 gives
        // text size 25.5.
        float scale = this.topAdapter.scale;
        float leftPadding = this.context.getResources().getDimension(R.dimen.rank_simple_view_padding_left);
        float rightPadding = this.context.getResources().getDimension(R.dimen.rank_simple_view_padding_right);
        View header = this.inflater.inflate(R.layout.rank_list_title, this.topListView, false);
        TextView headerText = (TextView) header.findViewById(R.id.title);
        // The top header gets the left dimension on its left and the right one on its right; the
        // bottom header below uses the mirrored order.
        header.setPadding((int) (leftPadding * scale), header.getPaddingTop(), (int) (rightPadding * scale), header.getPaddingBottom());
        // Horizontal text padding is a fixed 19 dp; only the 14 dp vertical padding is multiplied
        // by scale.
        headerText.setPadding(ViewUtils.dipToPx(this.context, 19.0f), (int) (ViewUtils.dipToPx(this.context, 14.0f) * scale), ViewUtils.dipToPx(this.context, 19.0f), (int) (ViewUtils.dipToPx(this.context, 14.0f) * scale));
        headerText.setTextSize(17.0f * scale);
        // Passing null still makes a platform View clickable, so taps on the header are consumed
        // and do not reach the list rows.
        header.setOnClickListener(null);
        this.topListView.setPinnedHeader(header, scale);
        View header2 = this.inflater.inflate(R.layout.rank_list_title, this.bottomListView, false);
        TextView headerText2 = (TextView) header2.findViewById(R.id.title);
        // The bottom header's top and bottom padding are copied from the first header; both come
        // from the same layout.
        header2.setPadding((int) (rightPadding * scale), header.getPaddingTop(), (int) (leftPadding * scale), header.getPaddingBottom());
        headerText2.setPadding(ViewUtils.dipToPx(this.context, 19.0f), (int) (ViewUtils.dipToPx(this.context, 14.0f) * scale), ViewUtils.dipToPx(this.context, 19.0f), (int) (ViewUtils.dipToPx(this.context, 14.0f) * scale));
        headerText2.setTextSize(17.0f * scale);
        header2.setOnClickListener(null);
        this.bottomListView.setPinnedHeader(header2, scale);
        this.topListView.setDividerHeight(0);
        this.bottomListView.setDividerHeight(0);
        this.topListView.setAdapter(this.topAdapter);
        this.bottomListView.setAdapter(this.bottomAdapter);
        // Each adapter is its own list's scroll listener, so scroll events go straight to the
        // adapter that owns the rows.
        this.topListView.setOnScrollListener(this.topAdapter);
        this.bottomListView.setOnScrollListener(this.bottomAdapter);
        this.topListView.setVerticalScrollBarEnabled(false);
        this.bottomListView.setVerticalScrollBarEnabled(false);
        // The listener is registered on every construction, and only unRegisterNetChangeListener
        // removes it.
        SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
        // Constructing this view reports the same personal-page event that
        // RankMainView.exposure(2) sends.
        StatisticManager.reportDetailed("_1_4", "_2_17", null, null, null, null, "6", "_1_4", "_2_17", null, null, null, "2");
    }

    private void showLoading(boolean isTab) {
        // isTab true shows the loading view, and false shows the progress bar; in both cases the
        // error page is hidden.
        if (isTab) {
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.errorPage != null) {
                this.errorPage.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.errorPage != null) {
            this.errorPage.setVisibility(View.GONE);
        }
    }

    /**
     * The error page replaces both loading indicators and receives the given error type.
     */
    private void showError(int errorType) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.errorPage != null) {
            this.errorPage.setVisibility(View.VISIBLE);
            this.errorPage.setErrorType(errorType);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
        }
    }

    private boolean isNetworkAvailable() {
        try {
            // "connectivity" is the platform's connectivity service name. The result is false when
            // there is no manager, no active network, or an unavailable network, or when any call
            // throws.
            ConnectivityManager cm = (ConnectivityManager) AstApp.getInstance().getSystemService("connectivity");
            if (cm == null) {
                return false;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return false;
            }
            return networkInfo.isConnected();
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public void unRegisterNetChangeListener() {
        if (this.connectivityListener != null) {
            SystemEventManager.getInstance().removeConnectivityListener(this.connectivityListener);
        }
    }

    private void requestData() {
        // This returns early only when both adapters have items; if either list is empty, another
        // page is requested.
        if (this.topAdapter != null && this.bottomAdapter != null && this.topAdapter.getCount() > 0 && this.bottomAdapter.getCount() > 0) {
            return;
        }
        // The engine is created once, so the callback is added only once, whichever of requestData
        // or loadFirstData runs first.
        if (this.engine == null) {
            this.engine = new RankEngine();
            if (this.engineCallback != null) {
                this.engine.addCallback(this.engineCallback);
            }
        }
        this.engine.loadMoreRank();
    }

    private void loadFirstData() {
        // Only the first call does anything; if requestData has already created the engine, no
        // refresh or progress state happens here.
        if (this.engine == null) {
            showLoading(false);
            this.engine = new RankEngine();
            this.engine.addCallback(this.engineCallback);
            this.engine.refreshRankList();
        }
    }

    @Override
    public void onSelected() {
        loadFirstData();
    }
}
