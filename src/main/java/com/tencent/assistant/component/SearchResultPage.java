/*
 * Runs the search results screen as a layout that switches among four children: a progress bar,
 * the results list, an error page and a no-result text. doSearch and reloadData show the progress
 * bar and pass the keyword to a HDSearchResultEngine. The engine answers through a receiver
 * registered in initViews. That receiver, along with the scroll, refresh and reload listeners,
 * gets this page and works through the static helpers to switch views, read the adapter and list,
 * and update the search-started flag and page ids. onCreate and onDestroy add and remove the page
 * as a connectivity listener; a reconnect while the list is empty triggers a reload. destoryUI
 * releases the engine, activity and context, so later searches no longer reach an engine.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.SearchActivity;
import com.tencent.assistant.activity.fragment.adapter.SearchResultAdapter2;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.callback.HDSearchResultCallback;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.module.HDSearchResultEngine;

import unnamed.SearchResultReceiver;
import unnamed.SearchResultScrollListener;
import unnamed.SearchResultRefreshListener;
import unnamed.SearchResultReloadListener;

/**
 * 搜索结果页面
 */
public class SearchResultPage extends RelativeLayout implements NetworkMonitor.ConnectivityChangeListener {
	/**
	 * Set by every constructor before initViews, which inflates and reads resources with it;
	 * destoryUI sets it to null.
	 */
	private Context context = null;

	private NormalErrorPage errorPage;
	/**
	 * Created with the page, so it exists on every constructor path; only destoryUI sets it to
	 * null, which is why each use is null-checked.
	 */
	private HDSearchResultEngine searchEngine = new HDSearchResultEngine();
	/**
	 * Added to the engine as the last step of initViews and dropped by clearCallbacks in
	 * destoryUI; it is built with this page so it can drive the views through the static helpers.
	 */
	private HDSearchResultCallback searchCallback = new SearchResultReceiver(this);

	/**
	 * 搜索结果显示列表
	 */
    private SearchResultListView resultListView;
    /**
     * Created in initViews; onConnected uses its item count to decide whether a reload is needed.
     */
    private SearchResultAdapter2 adapter;
    public SearchActivity searchActivity;
    // 外层framepage
    public SearchPageComponent searchFramePage = null;
    
    /**
     * Defaults are assigned in initViews and can be replaced through setPageId and setSubPageId.
     */
    private String pageId;
    private String subPageId;
    
	private ProgressBar progressBar;	
	/**
	 * 搜索结果为空时的提示
	 */
	private TextView emptyText;
	
	/**
	 * invalidater
	 */
    private ListViewScrollListener scrollListener = new SearchResultScrollListener(this);;
    /**
     * Set on the list as its refresh listener in initViews; the scroll listener above goes to both
     * the list and the adapter as its invalidater.
     */
    private ITXRefreshListViewListener refreshListener = new SearchResultRefreshListener(this);;
    
    /**
     * Attached to the error page's button in initViews.
     */
    private View.OnClickListener clickListener=new SearchResultReloadListener(this);
    
    
	/**
	 * Each constructor stores the context before initViews, because initViews needs it to inflate
	 * the layout.
	 */
	public SearchResultPage(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SearchResultPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }
	
    public SearchResultPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initViews();
    }

    /**
	 * 获取搜索词
	 */
    public synchronized String getSearchKey() {
    	// Returns an empty string once destoryUI has nulled the engine; synchronized on this like
    	// doSearch, so a reader never sees the keyword partway through doSearch's clear-then-start
    	// sequence.
    	if (searchEngine != null)
    		 return searchEngine.getKeyword();
    	return "";
    }
    
    public void setActivity(SearchActivity act) {
        searchActivity = act;
    }

    public void setSearchFramePage(SearchPageComponent fp){
    	searchFramePage = fp;
    }
    
    /**
     * Unlike switchContent(true), leaves the error page and the empty text as they were.
     */
    public void showLoadSucc(){
    	if(progressBar!=null){
    		progressBar.setVisibility(View.GONE);
    	}
    	if(resultListView!=null){
    		resultListView.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * Hides the progress bar and the list only; the error page and the empty text keep their
     * current visibility.
     */
    public void showLoadFailed(String keyword){
    	if(progressBar!=null){
    		progressBar.setVisibility(View.GONE);
    	}
    	if(resultListView!=null){
    		resultListView.setVisibility(View.GONE);
    	}
    	if(context!=null){
        	String html=String.format(context.getResources().getString(R.string.search_result_none_html), keyword);
        }
    }
    
    /**
     * Same as switchContent(false) except that the error page and the empty text are left
     * untouched.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (resultListView != null) {
            resultListView.setVisibility(View.GONE);
        }
    }
    
    /**
	 * 请求搜索
	 * @param searchKey
	 * @param searchType
	 */
	public void doSearch(String searchKey,int searchType) {
		// The steps run in this order under the page lock: clear the keyword, let the engine
		// cancel on a keyword change, show the progress bar, then start the search; searchStarted
		// is set only when an engine exists.
		synchronized (this) {
			if (searchEngine != null) {
				searchEngine.clearKeyword();
				searchEngine.cancelIfKeywordChanged(searchKey);
                switchContent(false);
                searchEngine.startSearch(searchKey, searchType);
				searchStarted = true;
			}
		}
	}
	
	/**
	 * Shows the progress bar first and then restarts with the current keyword and type 0, whatever
	 * type doSearch used; after destoryUI only the progress bar change happens.
	 */
	public void reloadData(){	
		switchContent(false);
		if (searchEngine != null) {
			searchEngine.restartSearch(this.getSearchKey(), 0);
		}
	}
	
	/**
	 * Set to true by doSearch; the listener classes read and write it through isSearchStarted and
	 * setSearchStarted.
	 */
	private boolean searchStarted;
	
	/**
	 * The layout must be inflated before any findViewById; the views found here are assumed to
	 * exist, since the progress bar, error page and list are used without null checks.
	 */
	private void initViews() {
		pageId="_1_9";
        subPageId="_1_10";// 默认页面ID
        // 其他层次布局
		inflate(context, R.layout.search_result_page, this);
		this.setBackgroundColor(context.getResources().getColor(R.color.search_result_page_bg));
		errorPage = (NormalErrorPage) this.findViewById(R.id.error);
		errorPage.setButtonClickListener(clickListener);
		
		emptyText = (TextView) this.findViewById(R.id.search_result_noresult);
        
		// 搜索结果为应用列表
		resultListView = (SearchResultListView) this
				.findViewById(R.id.search_result_list);

		progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
		// Hidden at start, so the bar only appears once a search or reload calls
		// switchContent(false).
		progressBar.setVisibility(View.GONE);
		adapter = new SearchResultAdapter2(context, this);
		Point screenSize = ViewUtils.getScreenSize();
		// Height is passed before width: screenSize.y then screenSize.x.
		adapter.setHeightIfUnset(screenSize.y, screenSize.x);
		resultListView.setRefreshListViewListener(refreshListener);
		resultListView.setAdapter(adapter);
		resultListView.setOnScrollListener(scrollListener);
		adapter.setInvalidater(scrollListener);
		// The engine callback is registered only after the list, adapter and listeners are all in
		// place.
		searchEngine.addCallback(searchCallback);
	}

	// 供unnamed包中的监听类访问
	public static HDSearchResultEngine getEngine(SearchResultPage page) {
		return page.searchEngine;
	}

	public static void showError(SearchResultPage page, int errType) {
		page.showErrorState(errType);
	}

	public static void showFailed(SearchResultPage page, String errorText) {
		page.showFailedState(errorText);
	}

	/**
	 * The static setters return the value they store, so a caller can assign and use it in one
	 * expression.
	 */
	public static boolean setSearchStarted(SearchResultPage page, boolean started) {
		page.searchStarted = started;
		return started;
	}

	public static String setPageId(SearchResultPage page, String id) {
		page.pageId = id;
		return id;
	}

	public static void showContent(SearchResultPage page, boolean isLoaded) {
		page.switchContent(isLoaded);
	}

	public static boolean isSearchStarted(SearchResultPage page) {
		return page.searchStarted;
	}

	public static String getPageId(SearchResultPage page) {
		return page.pageId;
	}

	public static String setSubPageId(SearchResultPage page, String id) {
		page.subPageId = id;
		return id;
	}

	public static String getSubPageId(SearchResultPage page) {
		return page.subPageId;
	}

	public static SearchResultAdapter2 getAdapter(SearchResultPage page) {
		return page.adapter;
	}

	public static SearchResultListView getResultListView(SearchResultPage page) {
		return page.resultListView;
	}

	public static Context getPageContext(SearchResultPage page) {
		return page.context;
	}
	
	/**
	 * Shows only the empty text, filling the format resource with errorText and parsing the result
	 * with Html.fromHtml. The statistic is reported even when emptyText is null, and it always
	 * uses the fixed id rather than the pageId field.
	 */
	private void showFailedState(String errorText) {
		if (resultListView != null) {
            resultListView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
            
            String emptyHtml = String.format(context.getResources()
				  .getString(R.string.search_result_none_html), errorText);
            emptyText.setText(Html.fromHtml(emptyHtml));
        }
        StatisticManager.reportDetailed("_1_9", "_2_65", null, null, null, null, "6", "_1_9", "_2_65", null, null, null, "2");
	}
	
	/**
	 * Both branches hide the error page and the empty text. true shows the list, hides the
	 * progress bar and reports a statistic only when the list exists; false hides the list and
	 * shows the progress bar.
	 */
	private void switchContent(boolean isLoaded) {
		if (isLoaded == true) {
			if (resultListView != null) {
				resultListView.setVisibility(View.VISIBLE);
                StatisticManager.reportDetailed("_1_9", "_2_66", null, null, null, null, "6", "_1_9", "_2_66", null, null, null, "2");
            }
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (errorPage != null) {
				errorPage.setVisibility(View.GONE);
			}
			if (emptyText != null) {
				emptyText.setVisibility(View.GONE);
			}
		} else {
			if (resultListView != null) {
				resultListView.setVisibility(View.GONE);
			}
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			if (errorPage != null) {
				errorPage.setVisibility(View.GONE);
			}
			if (emptyText != null) {
				emptyText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows only the error page and forwards errType to it.
	 */
	private void showErrorState(int errType) {
		if (resultListView != null) {
            resultListView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
        if (errorPage != null) {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorType(errType);
        }
	}
	/**
	 * 释放UI
	 */
	public void destoryUI() {
		// Calls onDestroy first, so the page stops listening for connectivity before its engine is
		// cancelled, stripped of callbacks and released.
		onDestroy();
		
		searchActivity = null;
		
		if (searchEngine != null) {
			searchEngine.cancelRequest();
			searchEngine.clearCallbacks();
			searchEngine = null;
		}
		context = null;
	}
	
	/**
	 * Pairs with onDestroy: resumes the adapter and adds the page as a connectivity listener.
	 */
	public void onCreate() {
		if (adapter != null) {
			adapter.onResume();
		}
		// 监听网络变化
		SystemEventManager.getInstance().addConnectivityListener(this);
	}
	
	public void onDestroy() {
		if (adapter != null) {
			adapter.onDestroy();
		}
		SystemEventManager.getInstance().removeConnectivityListener(this);
	}
	
	// /////////////////////////////////////////////////////////////////
	// 网络变化回调
	@Override
	public void onConnected(APN apn) {
		// Reloads only when there is nothing shown. For example, after a search that returned 0
		// items, a reconnect calls reloadData; when the list holds results, a reconnect does
		// nothing.
		if (adapter == null || adapter.getCount() <= 0) {
			reloadData();
		}
	}
		
	/**
	 * Disconnects and network type changes do nothing here; only onConnected reacts.
	 */
	@Override
	public void onDisconnected(APN apn) {
	}
	
	@Override
	public void onConnectivityChanged(APN oldAPN, APN newAPN) {
	}
}
