/*
 * Shows two pinned-header rank lists for one rank type, with the soaring list on top and the
 * simple list below, and lets a loading view, a progress bar and a retry error page take turns in
 * the same space. Construction inflates the layout, builds both adapters, sizes the pinned titles
 * by the soaring adapter's scale and registers a connectivity listener. No data loads until the
 * first onSelected call, which creates a RankSimpleEngine that reports back through the shared
 * data callback. The static accessors take a view as argument and expose its adapters, display
 * switches, network check and reload to code outside the class.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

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
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.PinnedHeaderListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.rank.IViewPagerListener;
import com.tencent.assistant.rank.RankSimpleAdapter;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.RankSimpleCallback;
import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

import unnamed.RankSimpleClickListener;
import unnamed.RankSimpleDataCallback;
import unnamed.RankSimpleNetworkListener;
import unnamed.RankSimpleScrollListener;
import unnamed.RankSimpleScrollRefreshListener;
import unnamed.RankSimpleShowRunnable;

/**
 * Subclasses supply the rank type and may override either title string resource.
 */
public abstract class RankSimpleView extends RelativeLayout implements IViewPagerListener {
    // views
    private LayoutInflater inflater;
    private View loadingView;
    private NormalErrorPage errorPage;;
    private ProgressBar progressBar;
    private PinnedHeaderListView topListView;
   	private PinnedHeaderListView bottomListView;
    // data
    private RankSimpleAdapter simpleAdapter;
    private RankSimpleAdapter soaringAdapter;
    // engine
    private RankSimpleEngine rankEngine;
    // flags
    private boolean isLoading = false;
    private boolean isLoaded = false;
    // context
    private Context context;
    
    // scroll listener
    private ListViewScrollListener topScrollListener = new RankSimpleScrollListener(this);
    private ListViewScrollListener bottomScrollListener = new RankSimpleScrollRefreshListener(this);
    
    // listeners
    private RankSimpleCallback rankCallback = new RankSimpleDataCallback(this);
    private OnClickListener retryClickListener = new RankSimpleClickListener(this);
    private NetworkMonitor.ConnectivityChangeListener netChangeListener = new RankSimpleNetworkListener(this);
    
    /**
     * Static accessors that read private adapters or call private methods of the given view; each
     * one does nothing beyond that forward.
     */
    public static RankSimpleAdapter getSoaringAdapter(RankSimpleView view) {
        return view.soaringAdapter;
    }
    
    public static void showErrorPage(RankSimpleView view, int errorType) {
        view.showErrorType(errorType);
    }
    
    public static void updateLoadingState(RankSimpleView view, boolean loading) {
        view.setLoadingVisible(loading);
    }
    
    public static RankSimpleAdapter getSimpleAdapter(RankSimpleView view) {
        return view.simpleAdapter;
    }
    
    public static boolean isNetworkConnected(RankSimpleView view) {
        return view.checkNetworkConnected();
    }
    
    public static void reloadData(RankSimpleView view) {
        view.loadData();
    }
    
    /**
     * The value is passed to every RankSimpleEngine this view creates; 270 also selects the path
     * tags and statistic reports in initView.
     */
    protected abstract int getRankType();
    protected int getSimpleTitleResId() {
    	return R.string.rank_title_simple;
    }
    
    protected int getSoaringTitleResId() {
    	return R.string.rank_title_soaring;
    }
    
    public RankSimpleView(Context context) {
        super(context);
        initView(context);
    }
    
    public RankSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public RankSimpleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search them.
        View root = inflater.inflate(R.layout.rank_simple_view, this);
        loadingView = findViewById(R.id.loading_view);
        errorPage = (NormalErrorPage)findViewById(R.id.view_page_error);
        errorPage.setButtonClickListener(retryClickListener);
        progressBar = (ProgressBar)root.findViewById(R.id.progress_bar);
        // The progress bar starts visible until a loading or error state replaces it.
        progressBar.setVisibility(View.VISIBLE);
        topListView = (PinnedHeaderListView)findViewById(R.id.list_view_top);
        bottomListView = (PinnedHeaderListView)findViewById(R.id.list_view_bottom);
        simpleAdapter = new RankSimpleAdapter(getContext(), false, getSimpleTitleResId());
        soaringAdapter = new RankSimpleAdapter(getContext(), true, getSoaringTitleResId());
        // Each adapter's invalidater is the same scroll listener installed on the list that shows
        // it: soaringAdapter sits in topListView, which scrolls with bottomScrollListener, and
        // simpleAdapter sits in bottomListView, which uses topScrollListener.
        simpleAdapter.setInvalidater(topScrollListener);
        soaringAdapter.setInvalidater(bottomScrollListener);
        
        // Both titles scale by the soaring adapter's factor; with scale 1.5 and a 20 px left
        // padding dimension the title gets 30 px, and the text size becomes 17 × 1.5 = 25.5 sp.
        float scale = soaringAdapter.scale;
        float paddingLeft = this.context.getResources().getDimension(R.dimen.rank_simple_view_padding_left);
        float paddingRight= this.context.getResources().getDimension(R.dimen.rank_simple_view_padding_right);
        View topTitleView = inflater.inflate(R.layout.rank_list_title, topListView, false);
        TextView tv = (TextView)topTitleView.findViewById(R.id.title);
        topTitleView.setPadding((int)(scale * paddingLeft), topTitleView.getPaddingTop(), 
        						(int)(scale * paddingRight), topTitleView.getPaddingBottom());
        tv.setPadding(ViewUtils.dipToPx(context, 19), (int)(ViewUtils.dipToPx(context, 14) * scale), ViewUtils.dipToPx(context, 19), (int)(ViewUtils.dipToPx(context, 14) * scale));
        tv.setTextSize(17 * scale);
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // pinned title are taken by it and do not reach the rows behind.
        topTitleView.setOnClickListener(null);
        topListView.setPinnedHeader(topTitleView, scale);
        
        View bottomTitleView = inflater.inflate(R.layout.rank_list_title, bottomListView, false);
        TextView btv = (TextView)bottomTitleView.findViewById(R.id.title);
        // The lower title swaps the left and right padding dimensions and copies its vertical
        // padding from the upper title view.
        bottomTitleView.setPadding((int)(scale * paddingRight), topTitleView.getPaddingTop(), 
        						(int)(scale * paddingLeft), topTitleView.getPaddingBottom());
        btv.setPadding(ViewUtils.dipToPx(context, 19), (int)(ViewUtils.dipToPx(context, 14) * scale), ViewUtils.dipToPx(context, 19), (int)(ViewUtils.dipToPx(context, 14) * scale));
        btv.setTextSize(17 * scale);
        bottomTitleView.setOnClickListener(null);
        bottomListView.setPinnedHeader(bottomTitleView, scale);
        
        topListView.setDividerHeight(0);
        bottomListView.setDividerHeight(0);
        topListView.setAdapter(soaringAdapter);
        bottomListView.setAdapter(simpleAdapter);
        topListView.setOnScrollListener(bottomScrollListener);
        bottomListView.setOnScrollListener(topScrollListener);
        
        topListView.setVerticalScrollBarEnabled(false);
        bottomListView.setVerticalScrollBarEnabled(false);
        
        // Rank type 270 tags both adapters with "_2_15" and sends three detailed statistic reports
        // each time a view is constructed; every other type only tags with "_2_16".
        if(this.getRankType() == 270){
        	soaringAdapter.setPathTag("_2_15");
        	simpleAdapter.setPathTag("_2_15");
        	StatisticManager.reportDetailed("_1_4", "_2_15", null, null, null, null, "6", "_1_4", "_2_15", null, 
        			null, null, "2");
        	StatisticManager.reportDetailed("_1_4", "_2_15", "_2_19", null, null, null, "6", "_1_4", "_2_15", 
        			"_2_19", null, null, "2");
        	StatisticManager.reportDetailed("_1_4", "_2_15", "_2_18", null, null, null, "6", "_1_4", "_2_15", 
        			"_2_18", null, null, "2");
        } else {
        	soaringAdapter.setPathTag("_2_16");
        	simpleAdapter.setPathTag("_2_16");
        }
        
        // Registered once per construction; unRegisterNetChangeListener is the only place in this
        // class that removes it.
        SystemEventManager.getInstance().addConnectivityListener(netChangeListener);
    }
    
    /**
     * true shows loadingView and hides the progress bar, false does the reverse; both hide the
     * error page.
     */
    private void setLoadingVisible(boolean loading) {
        if(loading) {
            if(loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if(progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if(errorPage != null) {
                errorPage.setVisibility(View.GONE);
            }
        } else {
            if(loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if(progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if(errorPage != null) {
                errorPage.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Hides the loading view and progress bar, then shows the error page set to the given type,
     * which its retry button links back to retryClickListener.
     */
    private void showErrorType(int errorType) {
        if(loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(errorPage != null) {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorType(errorType);
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
    }
    
    /**
     * Returns true only when an active network exists that is both available and connected; a
     * missing ConnectivityManager, no active network or any Throwable yields false.
     */
    private boolean checkNetworkConnected() {
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) AstApp.getInstanceBlocking().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                isConnected = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isConnected;
    }
    
    /**
     * Owners call this when the view is discarded to detach the listener added in initView from
     * the SystemEventManager singleton.
     */
    public void unRegisterNetChangeListener() {
        if (netChangeListener != null)
            SystemEventManager.getInstance().removeConnectivityListener(netChangeListener);
    }
    
    /**
     * If both adapters already hold more than one entry, display is re-run through a posted
     * runnable and nothing is fetched; otherwise a fresh engine replaces any old one.
     */
    private void loadData() {
        if(simpleAdapter != null && soaringAdapter != null
                && simpleAdapter.getCount() > 1 && soaringAdapter.getCount() > 1) {
            // post queues the runnable on this view's message queue, so it runs after the current
            // call returns.
            post(new RankSimpleShowRunnable(this));
            return;
        }
        
        if (rankEngine != null) {
            // Clearing callbacks before dropping the old engine stops it from delivering results
            // into this view alongside the new one.
            rankEngine.clearCallbacks();
            rankEngine = null;
        }
        
        rankEngine = new RankSimpleEngine(this.getRankType());
        if(rankCallback != null) {
            rankEngine.addCallback(rankCallback);
        }
        // The second list is requested before the first, the same order loadIfNeeded uses for its
        // refresh calls.
        rankEngine.loadMoreSecond();
        rankEngine.loadMoreFirst();
    }
    
    /**
     * Runs only while no engine exists, so only the first selection fetches; later selections
     * leave the data as it is, and reloads go through loadData.
     */
    private void loadIfNeeded() {
        if(rankEngine == null) {
            setLoadingVisible(false);
            rankEngine = new RankSimpleEngine(this.getRankType());
            rankEngine.addCallback(rankCallback);
            rankEngine.refreshSecondList();
            rankEngine.refreshFirstList();
        }
    }

    /**
     * Called by the pager when this page becomes the selected one.
     */
    @Override
    public void onSelected() {
        XLog.debug("RankSimple", "RankSimpleView onSelected");
        loadIfNeeded();
    }
}
