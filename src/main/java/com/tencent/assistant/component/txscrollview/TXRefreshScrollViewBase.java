/*
 * Adds pull-to-refresh to a scrollable base view. initLayout creates a header and/or footer
 * loading layout, depending on the scroll mode, and addLoadingLayouts places them around the
 * content, where negative padding keeps them off screen. While the user drags, applyDragScroll
 * compares the drag offset with the loading layout's size and moves refreshState between
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH. handleTouchRelease then either starts REFRESHING or
 * resets the view. setRefreshState stores each new state and calls its matching hook, and
 * onRefreshComplete or endPullRefresh later bring the view back to offset 0.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.assistant.utils.XLog;

import unnamed.ScrollViewSmoothScrollListener;

/**
 * 
 * <br/>ScrollView，ListView的封装基类，在这个基类中我们主要有以下的几步工作：
 * 1）初始化相应的DOM视图结构；
 * 2）刷新不同模式下，各种状态的显示样式;
 * 
 */
public abstract class TXRefreshScrollViewBase<T extends View> extends TXScrollViewBase<T> {
	
	// 头部刷新布局
	public TXLoadingLayoutBase headerLayout;
	
	// 底部刷新布局
	protected TXLoadingLayoutBase footerLayout;
	
	// 滚动时是否需要切换头部/底部布局的可见性
	protected boolean layoutsVisible = true;
	
	//刷新状态的定义
	protected TXRefreshScrollViewBase.RefreshState refreshState = RefreshState.RESET;
	
	// 刷新列表的监听器
	public ITXRefreshListViewListener refreshListener = null;
	
	/**
	 * 刷新的状态列表
	 */
	public enum RefreshState {
		/**
		 * Completed both the "Reset" state as well as the "Confirmed" state.
		 * Just needs refresh triggers to drive between these states.
		 */
		RESET,

		/**
		 * PullToRefresh state, waiting for accumulated delta to be bigger
		 * than the header/footer view size.
		 */
		PULL_TO_REFRESH,

		/**
		 * ReleaseToRefresh state, waiting for accumulated delta to be smaller
		 * than the header/footer view size.
		 */
		RELEASE_TO_REFRESH,

		/**
		 * RefreshingState of refreshing.
		 */
		REFRESHING,
		
		/**
		 * RefreshingState of refreshing, but Data load finished
		 */
		REFRESH_LOAD_FINISH
	}
	
	public TXRefreshScrollViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TXRefreshScrollViewBase(Context context, ScrollDirection scrollDirection, ScrollMode scrollMode) {
		super(context, scrollDirection, scrollMode);
	}

	/**
	 * 当前列表列表数据已经加载完成，停止刷新
	 * @param bIsSucess
	 */
	public void onRefreshComplete(boolean bIsSucess) {
		// Only a view that is REFRESHING reacts; calls in any other state are ignored. A false
		// flag leaves refreshState at REFRESH_LOAD_FINISH, which by default still scrolls back
		// through finishRefreshLoad but stops applyDragScroll from changing state on the footer
		// side.
		if(refreshState == TXRefreshScrollViewBase.RefreshState.REFRESHING) {
			// 当数据没有加载完成的时候，需要修改state内部状态
			if(!bIsSucess) {
				setRefreshState(RefreshState.REFRESH_LOAD_FINISH);
			}
			else {
				setRefreshState(RefreshState.RESET);
			}
		}
	}

	/**
	 * 对于Horizontal和Vertical需要不同看待
	 *  Horizontal模式下： PULL_FROM_START 头部加载区域，左边；PULL_FROM_END 底部加载区域，右边
	 *  Vertical模式下： PULL_FROM_START 头部加载区域，上部；PULL_FROM_END 底部加载区域，下部
	 */
	@Override
	protected void initLayout(Context context) {
		
		// A scroll mode other than these three leaves both layouts null, and every later use
		// checks for null before touching them.
		if (scrollMode == ScrollMode.PULL_FROM_START) {
			this.headerLayout = createLoadingLayout(context, ScrollMode.PULL_FROM_START);
		} else if (scrollMode == ScrollMode.PULL_FROM_END) {
			this.footerLayout = createLoadingLayout(context, ScrollMode.PULL_FROM_END);
		} else if ( scrollMode == ScrollMode.BOTH ) {
			this.headerLayout = createLoadingLayout(context, ScrollMode.PULL_FROM_START);
			this.footerLayout = createLoadingLayout(context, ScrollMode.PULL_FROM_END);
		}
		// The loading layouts are created before super.initLayout runs but are added as children
		// only after it returns.
		super.initLayout(context);
		
		// 增加加载布局，这个过程实对上面两个加载布局的包装
		addLoadingLayouts();
	}

	/**
	 * 当Size变化了以后，需要更新Padding
	 * @param newSize
	 * @param oldSize
	 */
	@Override
	protected void onSizeUpdated(int newSize, int oldSize) {
		// The padding is derived from getHalfViewSize, so it is recomputed before the superclass
		// handles the new size.
		updatePadding();
		super.onSizeUpdated(newSize, oldSize);
	}
	
	/**
	 * 手指放手动作
	 */
	@Override
	protected boolean handleTouchRelease() {
		boolean bRet = false;
		// A release counts only if a drag was in progress; otherwise the method returns false and
		// nothing changes.
		if(this.isDragging) {
			this.isDragging = false;
			// RELEASE_TO_REFRESH becomes REFRESHING. REFRESHING and REFRESH_LOAD_FINISH only
			// scroll back to 0 and keep their state. RESET and PULL_TO_REFRESH fall to the final
			// branch and reset.
			if(refreshState == RefreshState.RELEASE_TO_REFRESH) {
				// 刷新动作
				setRefreshState(RefreshState.REFRESHING);
				setVerticalFadingEdgeEnabled(false);
			}
			else if(refreshState == RefreshState.REFRESHING) {
				smoothScrollTo(0);
			}
			// 完成数据加载了，正在刷新状态
			else if(refreshState == RefreshState.REFRESH_LOAD_FINISH ) {
				smoothScrollTo(0);
			}
			else {
				setRefreshState(RefreshState.RESET);
			}
			bRet = true;
		}

		return bRet;
	}
	
	/**
	 * 重点一般在对于PULL_FROM_START(剩余头部区域) ，PULL_FROM_END（底部区域） 的增加滚动偏移量
	 */
	@Override
	protected int applyDragScroll() {
		
		XLog.debug("RefreshListLoading", " scrollMoveEvent");
		// The superclass supplies the current drag offset. A zero offset, or a view that is
		// already REFRESHING, skips all state changes.
		int oldScrollValue = super.applyDragScroll();
		
		// 只在有偏移且不处于刷新中时处理
		if (0 != oldScrollValue && refreshState != RefreshState.REFRESHING) {
			
			// 默认的刷新高度，我们会重置为底部区域或者头部区域
			int itemDimension = 0;
			
			if (scrollState == ScrollState.ScrollState_FromStart && headerLayout != null) {
				
				// 头部区域需要特殊处理
				itemDimension = headerLayout.getContentSize() * 3 / 2;
				headerLayout.onPull(oldScrollValue);
			}
			else if (scrollState == ScrollState.ScrollState_FromEnd && footerLayout != null) {
				itemDimension = footerLayout.getContentSize();
				footerLayout.onPull(oldScrollValue);
			}
			
			// 底部数据已加载完成时不再切换状态
			if((scrollState == ScrollState.ScrollState_FromEnd && refreshState == RefreshState.REFRESH_LOAD_FINISH))
			{
				
			}
			else {
				// 根据偏移量与加载区域大小切换下拉/释放状态
				if (this.refreshState != RefreshState.PULL_TO_REFRESH && itemDimension >= Math.abs(oldScrollValue)) {
					setRefreshState(RefreshState.PULL_TO_REFRESH);
				} else if (this.refreshState == RefreshState.PULL_TO_REFRESH && itemDimension < Math.abs(oldScrollValue)) {
					setRefreshState(RefreshState.RELEASE_TO_REFRESH);
				}
			}
		}
		return oldScrollValue;
	}

	/**
	 * Scroll的偏移
	 */   
	@Override
	protected void scrollToOffset(int y) {
		super.scrollToOffset(y);
		
		// A negative offset shows the header, a positive one shows the footer, and 0 hides both.
		// In this class layoutsVisible is set back to true only by resetScroll.
		if (layoutsVisible) {
			if (y < 0 && headerLayout != null) {
				headerLayout.setVisibility(View.VISIBLE);
			} else if (y > 0 && footerLayout != null) {
				footerLayout.setVisibility(View.VISIBLE);
			} else {
				if (headerLayout != null) {
					headerLayout.setVisibility(View.INVISIBLE);
				}
				if (footerLayout != null) {
					footerLayout.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	/**
	 * <br/>功  能：创建ScrollView的内容模型
	 * <br/>参  数：@param refreshContext 
	 * <br/>参  数：@param mode 
	 * <br/>参  数：@return 
	 */
	protected abstract TXLoadingLayoutBase createLoadingLayout(Context refreshContext, ScrollMode mode);

	/**
	 * 一般增加加载布局的实现部分
	 */
	protected void addLoadingLayouts() {
		
		// 创建布局参数
		LinearLayout.LayoutParams params = createLayoutParams();
		
		// 增加头部刷新区域
		if (headerLayout != null) {
			// The layout is removed first because an Android view that already has a parent cannot
			// be added again. The header goes at index 0 and the footer at -1, the end.
			if (headerLayout.getParent() == this) {
				removeView(headerLayout);
			}
			addViewInternal(headerLayout, 0, params);
		}

		// 增加底部刷新区域
		if (footerLayout != null) {
			if (footerLayout.getParent() == this) {
				removeView(footerLayout);
			}
			// 插入到末尾
			addViewInternal(footerLayout, -1, params);
		}
		
		// 增加内边距来放置View
		updatePadding();
	}
	
	/**
	 * 创建布局参数
	 * @return
	 */
	protected LinearLayout.LayoutParams createLayoutParams() {
		
		LinearLayout.LayoutParams params;
		// Horizontal views get loading layouts that wrap their width and fill the height; vertical
		// views get the reverse.
		if (this.scrollDirection == ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		} else {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		return params;
	}
	
	/**
	 * 增加填充区域
	 */
	protected final void updatePadding() {

		// For example, a half size of 500 gives size 600. The header is then 600 tall and
		// paddingTop is -600, which pushes it above the visible area. A side without a layout gets
		// padding 0 on the scroll axis, while the cross-axis padding keeps its current values.
		final int size = (int) (this.getHalfViewSize() * 1.2f);
		
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		if (this.scrollDirection == ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			// 视图内部左移paddingLeft个像素
			if ((scrollMode == ScrollMode.PULL_FROM_START || scrollMode == ScrollMode.BOTH) && headerLayout != null) {
				headerLayout.setWidth(size);
				paddingLeft = -size;
			} else {
				paddingLeft = 0;
			}
			
			// 视图内部右移paddingRight个像素
			if ((scrollMode == ScrollMode.PULL_FROM_END || scrollMode == ScrollMode.BOTH) && footerLayout != null) {
				footerLayout.setWidth(size);
				paddingRight = -size;
			}
			else {
				paddingRight = 0;
			}
		} else {
			// 头部区域
			// 视图内部上移paddingTop个像素
			if ((scrollMode == ScrollMode.PULL_FROM_START || scrollMode == ScrollMode.BOTH) && headerLayout != null) {
				headerLayout.setHeight(size);
				paddingTop = -size;
			}else {
				paddingTop = 0;
			}
			
			if ((scrollMode == ScrollMode.PULL_FROM_END || scrollMode == ScrollMode.BOTH) && footerLayout != null) {
				footerLayout.setHeight(size);
				paddingBottom = -size;
			}else {
				paddingBottom = 0;
			}
		}
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
	
	/**
	 * 插入内嵌布局
	 */
	@Override
	protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
		// Declared final; it only forwards to the superclass, which addLoadingLayouts relies on to
		// insert the loading layouts.
		super.addViewInternal(child, index, params);
	}

	/**
	 * 针对不同的刷新状态显示，需要做特殊转变
	 * @param state
	 */
	protected void setRefreshState(RefreshState state) {
		
		// Every state is stored first and then its hook runs, so subclasses change the behaviour
		// by overriding the hooks below.
		this.refreshState = state;
		
		switch(state){
			
			case RESET:
				resetScroll();
				break;
			case PULL_TO_REFRESH:
				showPullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				showReleaseToRefresh();
				break;
			case REFRESHING:
				startRefreshing();
				break;
			case REFRESH_LOAD_FINISH:
				finishRefreshLoad();
				break;
		}
	}

	/**
	 * Resets the scrollview to it's orginial position
	 */
	protected void resetScroll() {
		// Clears the drag flag, makes the loading layouts visible again on later scrolls, returns
		// both layouts to their initial look, and slides back to offset 0.
		isDragging = false;
		layoutsVisible = true;
		
		if (headerLayout != null) {
			headerLayout.reset();
		}
		if (footerLayout != null) {
			footerLayout.reset();
		}
		// 平滑滚动
		smoothScrollTo(0);
	}
	
	/**
	 * Shows the PullToRefresh state
	 */
	protected void showPullToRefresh() {
		// Only the side being pulled, chosen by scrollState, is made visible and switched to its
		// pull look.
		if (this.scrollState == ScrollState.ScrollState_FromStart && headerLayout != null) {
			headerLayout.setVisibility(View.VISIBLE);
			headerLayout.pullToRefresh();
		}
		else if(this.scrollState == ScrollState.ScrollState_FromEnd && footerLayout != null) {
			footerLayout.setVisibility(View.VISIBLE);
			footerLayout.pullToRefresh();
		}
	}

	/**
	 * Shows the ReleaseToRefresh state
	 */
	protected void showReleaseToRefresh() {
		// 头部区域
		if (this.scrollState == ScrollState.ScrollState_FromStart && headerLayout != null) {
			headerLayout.releaseToRefresh();
		}
		else if(this.scrollState == ScrollState.ScrollState_FromEnd && footerLayout != null){
			footerLayout.releaseToRefresh();
		}
	}

	protected void startRefreshing() {
		// 把头部底部都处于刷新状态
		if (this.scrollMode == ScrollMode.PULL_FROM_START || this.scrollMode == ScrollMode.BOTH) {
			if(headerLayout != null) {
				headerLayout.refreshing();
			}
		}
		
		if (this.scrollMode == ScrollMode.PULL_FROM_END || this.scrollMode == ScrollMode.BOTH) {
			if(footerLayout != null) {
				footerLayout.refreshing();
			}
		}
		
		ScrollViewSmoothScrollListener smoothScrollListener = new ScrollViewSmoothScrollListener(TXRefreshScrollViewBase.this);
		if (scrollState == ScrollState.ScrollState_FromStart && headerLayout != null) {
			smoothScrollTo(-headerLayout.getContentSize(), smoothScrollListener);
		} else if (scrollState == ScrollState.ScrollState_FromEnd && footerLayout != null) {
			smoothScrollTo(footerLayout.getContentSize(), smoothScrollListener);
		}
	}
	
	/**
	 * Ends a pull once its listener has been told: no screen ends one itself (some listeners do
	 * nothing, and the get-more lists' onRefreshComplete ends their own footer only).
	 */
	public void endPullRefresh() {
		// Moving to RESET runs resetScroll, which resets both layouts and scrolls back to 0.
		setRefreshState(RefreshState.RESET);
	}

	/**
	 * <br/>功  能：加载完成的动作，这里不做特殊
	 * <br/>类  型：func result void
	 * <br/>参  数： 
	 */
	protected void finishRefreshLoad() {
		// 内部直接重置
		resetScroll();
	}
	
	/**
	 * <br/>功  能：给View设置数据加载接口Listener
	 * <br/>类  型：public func result void
	 * <br/>参  数：@param listener 
	 */
	public void setRefreshListViewListener(ITXRefreshListViewListener listener) {
		// A later call replaces the earlier listener, and null is stored as given.
		refreshListener = listener;
	}
}
