/*
 * ListView version of the refresh list that loads more rows when scrolling stops at the end.
 * onScroll stores atBottom from canScrollEnd. When scrolling turns idle there in the RESET state,
 * refreshListener is asked for more and refreshState becomes REFRESHING until onRefreshComplete
 * moves it on. updateFooterState shows each state on footerView. The list reports to this object
 * only when scrollMode is not NONE, so in NONE mode neither load-more nor the outside scroll
 * listener runs. The latest scroll state is kept for isScrollStateIdle.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import unnamed.LoadMoreClickListener;

public class TXGetMoreListView extends TXRefreshListView implements OnScrollListener {
	
	private OnScrollListener scrollListener = null;	
	/**
	 * Public and writable from outside; resetRefreshState sets it to RESET without updating the
	 * footer.
	 */
	public RefreshState refreshState = RefreshState.RESET;
	protected int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private boolean atBottom = false;
	
	public TXGetMoreListView(Context context) {
		super(context, ScrollMode.NONE);
	}
	
	public TXGetMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createContentView(Context context) {
		return createListView(context);
	}
	
	@Override
	protected void resetFooterState() {
		listAdapter = null;
		resetAdapter();
	}
	
	/**
	 * Same transitions as the expandable list. REFRESHING goes to RESET with data or to
	 * REFRESH_LOAD_FINISH without. REFRESH_LOAD_FINISH always returns to RESET. RESET without data
	 * ends in REFRESH_LOAD_FINISH.
	 */
	@Override
	public void onRefreshComplete(final boolean findData) {
		if (refreshState == RefreshState.REFRESHING) {
			if (findData) {
				refreshState = RefreshState.RESET;
			} else {
				refreshState = RefreshState.REFRESH_LOAD_FINISH;	
			}
		} else if (refreshState == RefreshState.REFRESH_LOAD_FINISH) {
				refreshState = RefreshState.RESET;	
		} else if (refreshState == RefreshState.RESET && !findData){
			refreshState = RefreshState.REFRESH_LOAD_FINISH;	
		}
		updateFooterState();
	}
	
	@Override
	public void addHeaderView(View view) {
		((ListView)contentView).addHeaderView(view); 
	}
	
	public void addHeaderView(View view, Object data, boolean isSelectable) {
		((ListView)contentView).addHeaderView(view, data, false); 
	}
	
	public void removeHeaderView(View view) {
		((ListView)contentView).removeHeaderView(view);
	}
	
	public int getHeaderViewsCount(){
		return ((ListView)contentView).getHeaderViewsCount();
	}
		
	public void addFooterView(TXLoadingLayoutBase view) {
		if (view != null) {
			// Any earlier footer is removed so only one loading footer remains.
			if (footerView != null) {
				((ListView)contentView).removeFooterView(footerView);
			}
			footerView = view;
			((ListView)contentView).addFooterView(footerView); 
			footerView.setVisibility(View.VISIBLE);
			updateFooterState();
		}
	}
	
	protected void updateFooterState() {
		if (footerView != null) {
			switch(refreshState){
			case RESET :
				footerView.reset();
				break;
			case REFRESH_LOAD_FINISH :
				footerView.loadFinish();
				break;
			case REFRESHING :
				footerView.refreshing();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected ListView createListView(Context context) {
		ListView listView = new ListView(context);
		if (scrollMode != ScrollMode.NONE) {
			footerView = createFooterView(context, ScrollMode.PULL_FROM_END);
			footerView.setVisibility(View.VISIBLE);
			listView.addFooterView(footerView);
			listView.setOnScrollListener(this);
		}
 	    // A transparent selector hides the pressed highlight.
 	    listView.setSelector(new ColorDrawable(0));
	    listView.setDivider(null);
		listView.setDividerHeight(0);
		return listView;
	}
	
	@Override 
	public void onScrollStateChanged(AbsListView view, int scrollState) { 
		// Stored before anything else so isScrollStateIdle is current even inside the callbacks
		// below.
		this.scrollState = scrollState;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && atBottom 
				&& refreshState == RefreshState.RESET) { 
            if (refreshListener != null) {
				refreshListener.onTXRefreshListViewRefresh(ScrollState.ScrollState_FromEnd);
            }
            refreshState = RefreshState.REFRESHING;
    		updateFooterState();
       } 
		// Here the outside listener runs after the load-more check, not before it.
		if (scrollListener != null){
			scrollListener.onScrollStateChanged(view , scrollState);
		}
	}
	
	public boolean isScrollStateIdle(){
		return scrollState==OnScrollListener.SCROLL_STATE_IDLE;
	}
	
	@Override 
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    	if (null != this.contentView) {
    		atBottom = canScrollEnd();
    		if (scrollListener != null){
    			scrollListener.onScroll(view , firstVisibleItem , visibleItemCount , totalItemCount);		
    		}
    	}
    }
    
    public void addClickLoadMore(){
    	// Needs a footer; while footerView is null this throws.
    	footerView.setOnClickListener(new LoadMoreClickListener(this));
    }
    
    @Override
    public void setOnScrollListener(OnScrollListener l){
    	scrollListener = l;
    }
    
    public void smoothScrollToPosition(int positionItem){
    	if (null != this.contentView) {
    		((ListView)contentView).smoothScrollToPosition(positionItem);
    	}
    }
    
    public void smoothScrollToPositionFromTop(int positionItem, int offset){
    	if (null != this.contentView) {
    		((ListView)contentView).smoothScrollToPositionFromTop(positionItem, offset);
    	}
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
    
    public void resetRefreshState(){
    	// The footer keeps its last look until the next updateFooterState.
    	refreshState = RefreshState.RESET;
    }
}
