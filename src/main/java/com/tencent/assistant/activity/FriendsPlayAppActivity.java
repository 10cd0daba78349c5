/*
 * Hosts a pull-to-refresh list of apps loaded by FriendsPalyAppEngine. onCreate wires up the
 * adapter, the list and the error page, registers a connectivity listener and starts the engine.
 * Results arrive through FriendsPlayAppDataCallback, and applyResults pushes them into the
 * adapter. Three views share the screen (content, loading bar and error page), and
 * setLoadingVisible and showErrorPage switch between them. onDestroy unregisters the listener and
 * drops the engine and the adapter.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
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
import com.tencent.assistant.category.FriendsPlayAppAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXGetMoreListView;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.module.FriendsPalyAppEngine;

import java.util.List;

import unnamed.FriendsPlayAppDataCallback;
import unnamed.FriendsPlayAppLoadTask;
import unnamed.FriendsPlayAppMoreClickListener;
import unnamed.FriendsPlayAppNetworkListener;
import unnamed.FriendsPlayAppRefreshListener;
import unnamed.FriendsPlayAppScrollListener;

/**
 * @Description 顾名思义和朋友玩游戏
 *
 */
public class FriendsPlayAppActivity extends PopupActivityBase {
    
    /**
     * Public so that the separate listener classes can reach the list.
     */
    public TXGetMoreListView listView;
    private FriendsPalyAppEngine engine;
    private FriendsPlayAppDataCallback engineCallback;
    private FriendsPlayAppAdapter adapter;
    private NormalErrorPage errorPage;
    private ProgressBar loadingBar;
    /**
     * Filled from the path1, path2 and path3 extras and forwarded to the adapter and to the page
     * statistics report.
     */
    private String pathOne;
    private String pathTwo;
    private String pathThree;
    private View contentView;
    
    private ListViewScrollListener scrollListener;
    private ITXRefreshListViewListener refreshListener;
    private ConnectivityChangeListener connectivityListener;
    private View.OnClickListener errorClickListener;
    
    public FriendsPlayAppActivity(){
        this.engine = new FriendsPalyAppEngine();
        // The callback and every listener are built here holding this activity; the static methods
        // below expose its private members to them.
        this.engineCallback = new FriendsPlayAppDataCallback(this, null);
        this.pathOne = null;
        this.pathTwo = null;
        this.pathThree = null;
        this.scrollListener = new FriendsPlayAppScrollListener(this);
        this.refreshListener = new FriendsPlayAppRefreshListener(this);
        this.connectivityListener = new FriendsPlayAppNetworkListener(this);
        this.errorClickListener = new FriendsPlayAppMoreClickListener(this);
    }

    // Accessors for the listener and callback classes
    public static ProgressBar getLoadingBar(FriendsPlayAppActivity activity) {
        return activity.loadingBar;
    }

    public static void showErrorType(FriendsPlayAppActivity activity, int errorType) {
        activity.showErrorPage(errorType);
    }

    public static void setLoadingState(FriendsPlayAppActivity activity, boolean show) {
        activity.setLoadingVisible(show);
    }

    public static void applyListResult(FriendsPlayAppActivity activity, boolean clearList, List appList) {
        activity.applyResults(clearList, appList);
    }

    /**
     * Returns null once onDestroy has run.
     */
    public static FriendsPalyAppEngine getEngine(FriendsPlayAppActivity activity) {
        return activity.engine;
    }

    public static boolean hasNetwork(FriendsPlayAppActivity activity) {
        return activity.isNetworkAvailable();
    }

    public static void requestReload(FriendsPlayAppActivity activity) {
        activity.reload();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_play_app_layout);
        
        // The paths are read before the adapter is built, because setPaths below needs them.
        readIntentPaths();
        
        getWindow().setBackgroundDrawable(null);
        setTitle(R.string.friendsplayapp);
        // Registered here and removed in onDestroy; the two calls must stay paired.
        SystemEventManager.getInstance().addConnectivityListener(connectivityListener);
        contentView = findViewById(R.id.content_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        errorPage = (NormalErrorPage) findViewById(R.id.error_page);
        if( errorPage != null ){
            errorPage.setButtonClickListener(errorClickListener);
        }        
        listView = (TXGetMoreListView) findViewById(R.id.getmore_listview);
        this.adapter = new FriendsPlayAppAdapter( this );
        this.adapter.setFirstLevel("_1_43");
        this.adapter.setPaths(this.pathOne, this.pathTwo, this.pathThree);
        
        Point size = ViewUtils.getScreenSize();
        // The item height is derived from the full screen size, with height passed before width.
        this.adapter.setItemHeight(size.y, size.x);
        
        
        
        if( listView != null ){
            listView.setRefreshListViewListener( refreshListener );
            listView.setAdapter( this.adapter );
            listView.setOnScrollListener( scrollListener );
        }
        
        // Loading starts only after the list has its adapter, so applyResults has an adapter to
        // fill.
        this.startLoading();
        StatisticManager.reportDetailed("_1_43", null, null, null, null, null, "6", pathOne, pathTwo, pathThree, null, null, "2");
       
    }
    
    private void readIntentPaths() {
        Intent intent = getIntent();
        if( intent != null ){
            Bundle bundle = intent.getExtras();
            if( bundle != null ){
                this.pathOne = bundle.getString("path1");
                this.pathTwo = bundle.getString("path2");
                this.pathThree = bundle.getString("path3");
            }
        }
    }

    private void startLoading(){
        // Passing false shows the loading bar and hides the content and the error page before the
        // request goes out.
        this.setLoadingVisible(false);
        if( this.engine != null ){
            this.engine.addCallback(this.engineCallback);
            this.engine.refresh();
        }
    }
    
    private void reload(){
        // With data already shown, the work is handed to FriendsPlayAppLoadTask on the UI thread.
        // With nothing shown, the screen returns to the loading state and the engine is refreshed
        // from scratch.
        if( this.adapter != null && this.adapter.getDataCount() > 0 ){
            this.runOnUiThread(new FriendsPlayAppLoadTask(this));
        } else {
            this.setLoadingVisible(false);
            if( this.engine != null ){
                // Clearing before adding again keeps repeated reloads from piling up registrations
                // of engineCallback.
                this.engine.clearCallbacks();
            }
            if( this.engine != null ){
                this.engine.addCallback(this.engineCallback);
                this.engine.refresh();
            }
        }
    }
    
    private void applyResults( boolean clearList, List appList ){
        int dataCount = 0;
        if( this.adapter != null ){
            // When clearList is true the shown apps are replaced; when it is false the new apps
            // are appended, as for a next page.
            if( clearList ){
                this.adapter.clearApps();
            }
            this.adapter.addApps(appList);
            this.adapter.notifyDataSetChanged();
            dataCount = this.adapter.getDataCount();
        }
        // The list is told the refresh has finished only when something is shown. engine.hasMore
        // is passed so the list knows whether more can be fetched.
        if( dataCount > 0 && this.engine != null  ){
            this.listView.onRefreshComplete(this.engine.hasMore());
        }
    }
    
    private boolean isNetworkAvailable(){
        ConnectivityManager cm = null;
        boolean result = false;        
        try {
            // Returns true only for an active network that is both available and connected; any
            // exception is printed and yields false.
            cm = (ConnectivityManager) AstApp.getInstanceBlocking().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()

                && networkInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        if( this.connectivityListener != null ){
            SystemEventManager.getInstance().removeConnectivityListener(connectivityListener);
        }
        if( this.engine != null ){
            // Dropping the engine after clearing its callbacks means getEngine returns null from
            // this point on.
            this.engine.clearCallbacks();
            this.engine = null;
        }
        this.adapter = null;
        super.onDestroy();
    }
    
    private void showErrorPage( int errorType ){
        if( this.contentView != null ){
            this.contentView.setVisibility(View.INVISIBLE);
        }
        if( this.loadingBar != null ){
            this.loadingBar.setVisibility(View.INVISIBLE);
        }
        if( this.errorPage != null ){
            this.errorPage.setVisibility(View.VISIBLE);
            this.errorPage.setErrorType(errorType);
        }
    }
    
    private void setLoadingVisible( boolean show ){
        // True shows the content and hides the loading bar and the error page; false is the
        // loading state.
        if( show ){
            if( this.contentView != null ){
                this.contentView.setVisibility(View.VISIBLE);
            }
            if( this.loadingBar != null ){
                this.loadingBar.setVisibility(View.GONE);
            }
            if( this.errorPage != null ){
                this.errorPage.setVisibility(View.GONE);
            }
        } else {
            if( this.contentView != null ){
                this.contentView.setVisibility(View.GONE);
            }
            if( this.loadingBar != null ){
                this.loadingBar.setVisibility(View.VISIBLE);
            }
            if( this.errorPage != null ){
                this.errorPage.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key repeat finishes the activity, with a left slide
        // transition. Returning false for every key without calling super skips the base class's
        // key handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
        return false;  
    }
    
}
