/*
 * Hosts the category index screen for either apps or games. Init inflates the layout, subscribes
 * to UI events, starts a CategoryIndexEngine and attaches a CategoryIndexAdapter to the refresh
 * list. The screen switches among list, loading bar and error page through setContentVisible and
 * showError, which the engine callback, retry button, network listener and reload task reach
 * through the static access* methods. Those helpers also share the loading flag and retryCount.
 * Constructors register a connectivity listener that unRegisterNetChangeListener removes, and
 * removeUIListener undoes registerUIEvent.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qq.AppService.AstApp;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import unnamed.CategoryEngineCallback;
import unnamed.CategoryScrollListener;
import unnamed.NetworkChangeListener;
import unnamed.ReloadTask;
import unnamed.RetryClickListener;

public class CategoryIndexView extends RelativeLayout implements UIEventListener
{
	private NormalErrorPage errorPage;
	private ProgressBar loadingBar;
	private TXRefreshListView listView;

	/** App / Game */
	private CategoryViewType viewType;
	
	/** LayoutInflater */
	private LayoutInflater inflater = null;
	
	/** Adapter of ListView */
	private CategoryIndexAdapter adapter = null;
	
	/** Scroll Listener */
	private ListViewScrollListener scrollListener = new CategoryScrollListener(this);
	
	/** Engine for data service request */
	private CategoryIndexEngine engine = null;
	
	/** Context */
	private Context context = null;
	
	/** retry count */
	private volatile int retryCount = 3;
	
	/** engine status */
	private volatile boolean loading = false;
	
	/** Accessors for the listener and task classes */
	public static void accessShowError(CategoryIndexView view, int errorType) {
		view.showError(errorType);
	}
	
	public static void accessLoadData(CategoryIndexView view, boolean loadMore) {
		view.loadData(loadMore);
	}
	
	public static boolean accessHasNetwork(CategoryIndexView view) {
		return view.hasNetwork();
	}
	
	public static CategoryIndexAdapter accessAdapter(CategoryIndexView view) {
		return view.adapter;
	}
	
	/**
	 * Sets the shared loading flag and returns the same value so a caller can use it inside an
	 * expression.
	 */
	public static boolean accessSetLoading(CategoryIndexView view, boolean loading) {
		view.loading = loading;
		return loading;
	}
	
	public static CategoryViewType accessViewType(CategoryIndexView view) {
		return view.viewType;
	}
	
	public static void accessSetContentVisible(CategoryIndexView view, boolean change) {
		view.setContentVisible(change);
	}
	
	public static int accessRetryCount(CategoryIndexView view) {
		return view.retryCount;
	}
	
	/** returns the count before decrementing it */
	public static int accessDecrementRetryCount(CategoryIndexView view) {
		// With retryCount at 3 this returns 3 and leaves 2, so a caller comparing the result sees
		// the value before this attempt.
		return view.retryCount--;
	}
	
	/** constructor */
	public CategoryIndexView(Context context)
	{
		super(context);
		this.context = context;
		// Every instance registers its listener here; it stays registered until
		// unRegisterNetChangeListener is called.
		SystemEventManager.getInstance().addConnectivityListener( networkChangeListener );
	}
	public CategoryIndexView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		SystemEventManager.getInstance().addConnectivityListener( networkChangeListener );
	}
	public CategoryIndexView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);	
		this.context = context;
		SystemEventManager.getInstance().addConnectivityListener( networkChangeListener );
	}
	
	/** Methods */
	public void setViewType(CategoryViewType viewType)
	{
		this.viewType = viewType;
	}
	
	public CategoryViewType getViewType()
	{
		return this.viewType;
	}
	
	private long getCategoryId()
	{
		// The App type maps to -1, which CategoryIndexAdapter.isAppType checks; every other type
		// maps to -2.
		return this.viewType == CategoryViewType.App ? -1L : -2L;
	}
	
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change updates the adapter, and updateConfigHeight itself ignores zero
        // sizes and configs already sized.
        if (w != oldw) {
        	if ( null != adapter ) {
        		adapter.updateConfigHeight(h, w);
        	}
        }
    }
	
	public void Init()
	{
		this.inflater = LayoutInflater.from(this.context);
		
		/// View
		final View layout = this.inflater.inflate(R.layout.category_listview, this);
		
		/// Error Page
		errorPage = (NormalErrorPage) this.findViewById(R.id.error_page_view);
		errorPage.setButtonClickListener(this.retryClickListener);
	
		/// Loading view
		loadingBar = (ProgressBar) layout.findViewById(R.id.default_loading_bar);
		loadingBar.setVisibility(View.VISIBLE);

		/// Subscribe event
		this.registerUIEvent();
		
		/// Service request
		this.startEngine();
		
		/// Adapter
		adapter = new CategoryIndexAdapter(this.getContext(), this.getCategoryId());
		// The page title goes to the adapter, which sets it as each card's path; the app type uses
		// the app tab title and all other types use the game tab title.
		if ( this.viewType == CategoryViewType.App ) {
			adapter.setPageTitle( this.getContext().getString( R.string.category_main_tab_app ) );
		} else {
			adapter.setPageTitle( this.getContext().getString( R.string.category_main_tab_game ) );
		}

		/// ListView
		listView = (TXRefreshListView) this.findViewById(R.id.index_listview);
		listView.setOnScrollListener(scrollListener);
		// The scroll listener serves both as the list's scroll callback and as the invalidater the
		// adapter passes to each new card.
		adapter.setInvalidater(this.scrollListener);
		// Before layout the size may still be zero, in which case updateConfigHeight returns at
		// once and a later onSizeChanged supplies it.
		adapter.updateConfigHeight(this.getHeight(), this.getWidth());
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setSelector(null);
	}

	private boolean hasNetwork()
	{
		boolean result = false;
		try {
			// Any exception while querying connectivity is printed and reported as no network.
			ConnectivityManager connectivity = (ConnectivityManager) AstApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if ( info != null && info.isAvailable() && info.isConnected() ) {
					result = true;
				}
			}
		} catch (Throwable cause) {
			cause.printStackTrace();
		}
		
		return result;
	}
	
	public void unRegisterNetChangeListener() {
		SystemEventManager.getInstance().removeConnectivityListener( networkChangeListener );
	}

	private void startEngine()
	{
		// The old engine has its callback removed before being replaced, so its later results no
		// longer reach this view.
		if ( null != this.engine ) {
			this.engine.removeCallback( engineCallback );
			this.engine.loadCategories();
		}
		// The list is hidden and the loading bar shown until a callback reveals content or an
		// error.
		this.setContentVisible(false);
		
		this.loading = true;
		this.engine = new CategoryIndexEngine(this.getCategoryId());
		this.engine.addCallback( engineCallback );
		// Uses the immediate loads; loadData uses the delayed ones instead. The engine fetches the
		// header and middle groups in one category request, and the content group as its top list.
		this.engine.refreshBanner();
		// The category id, -1 or -2, is narrowed to int and used as the tab selector.
		this.engine.selectTab((int) this.getCategoryId());
		this.engine.refreshAppList();
	}
	
	private void loadData(boolean loadMore)
	{
		// A load runs if more is requested or nothing is loading now. Example: loading true and
		// loadMore false does nothing.
		if ( loadMore || !this.loading )
		{
			// When the adapter already has more than one item, the reload is posted to the view's
			// queue as a ReloadTask instead of restarting the engine.
			if ( null != adapter && adapter.getDataCount() > 1 )
			{
				this.post(
					new ReloadTask( this )
				);
			} else {
				if ( null != this.engine ) {
					this.engine.removeCallback( engineCallback );
					this.engine.loadCategories();
				}
				this.loading = true;
				this.engine = new CategoryIndexEngine(this.getCategoryId());
				this.engine.addCallback( engineCallback );
				this.engine.loadTopApps();
				this.engine.reloadCategories();
				this.engine.loadMoreApps();
			}
		}
	}

	/// ------------------- UI event -----------------------------
	
	public void registerUIEvent()
	{
		AstApp app = AstApp.getInstance();
		
		// Every id subscribed here is also removed in removeUIListener; the two lists must change
		// together.
		app.getEventController().addUIListener(1015, this);
		
		app.getEventController().addUIListener(1002, this);
		app.getEventController().addUIListener(1003, this);
		app.getEventController().addUIListener(1005, this);
		app.getEventController().addUIListener(1007, this);
		
		app.getEventController().addUIListener(1006, this);
		app.getEventController().addUIListener(1008, this);
		app.getEventController().addUIListener(1010, this);
		
		app.getEventController().addUIListener(1013, this);
		app.getEventController().addUIListener(1012, this);
		app.getEventController().addUIListener(1009, this);
	}

	public void removeUIListener()
	{
		AstApp app = AstApp.getInstance();
	
		app.getEventController().removeUIListener(1015, this);
		
		app.getEventController().removeUIListener(1002, this);
		app.getEventController().removeUIListener(1003, this);
		app.getEventController().removeUIListener(1005, this);
		app.getEventController().removeUIListener(1007, this);
		
		app.getEventController().removeUIListener(1006, this);
		app.getEventController().removeUIListener(1008, this);
		app.getEventController().removeUIListener(1010, this);

		app.getEventController().removeUIListener(1013, this);
		app.getEventController().removeUIListener(1012, this);
		app.getEventController().removeUIListener(1009, this);
	}

	@Override
	public void handleUIEvent(Message msg)
	{
		// UI events are passed on only after Init has created the adapter.
		if ( null != adapter ) {
			adapter.handleMessage(msg);
		}
	}
	
	/// -------------------- UI update --------------------
	
	private void setContentVisible(boolean change)
	{
		// true shows the list and hides the loading bar, false shows the loading bar and hides the
		// list; the error page is hidden either way.
		if ( change ) {
			if ( null != listView ) {
				listView.setVisibility(View.VISIBLE);
			}
			if ( null != loadingBar ) {
				loadingBar.setVisibility(View.GONE);
			}
			if ( null != errorPage ) {
				errorPage.setVisibility(View.GONE);
			}
		} else {
			if ( null != listView ) {
				listView.setVisibility(View.GONE);
			}
			if ( null != loadingBar ) {
				loadingBar.setVisibility(View.VISIBLE);
			}
			if ( null != errorPage ) {
				errorPage.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The list and loading bar are hidden so that only the error page, set to the given type,
	 * stays visible.
	 */
	private void showError(int errorType)
	{
		if ( null != listView )
		{
			listView.setVisibility(View.GONE);			
		}
		if ( null != loadingBar ) {
			loadingBar.setVisibility(View.GONE);
		}
		if ( null != errorPage ) {
			errorPage.setVisibility(View.VISIBLE);
			errorPage.setErrorType(errorType);
		}
	}
	
	/** -------------------- (Callback) Engine callback -----------------------
	 * */
	
	private CategoryIndexEngineCallback engineCallback = new CategoryEngineCallback(this);
	
	/** -------------------- (Callback) View callback -----------------------
	 * */
	
	/// Network change listener
	private NetworkMonitor.ConnectivityChangeListener networkChangeListener = new NetworkChangeListener(this);
	
	/**	Listener of Retry Button */
	private OnClickListener retryClickListener = new RetryClickListener(this);
}
