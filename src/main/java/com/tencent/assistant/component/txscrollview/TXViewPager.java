/*
 * Places a ViewPager inside the pull-and-spring-back base, scrolling horizontally, so the first
 * page can be pulled from its start edge and the last page from its end edge. The adapter, page
 * listener and current item pass straight through to that pager.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class TXViewPager extends TXScrollViewBase {

	public TXViewPager(Context context) {
		super(context, TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL, TXScrollViewBase.ScrollMode.NONE);
	}
	
	public TXViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setAdapter(PagerAdapter adapter) {	       
		// A null adapter is ignored, leaving any earlier adapter in place.
		if (null != adapter) {
			((ViewPager) contentView).setAdapter(adapter);
		}
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		((ViewPager) contentView).setOnPageChangeListener(listener);
	}
	
	public void setCurrentItem(int item) {
		((ViewPager) contentView).setCurrentItem(item);
	}
	
	public int getCurrentItem() {
		return ((ViewPager) contentView).getCurrentItem();
	}
	
	@Override
	public void removeAllViews() {
		((ViewPager) contentView).removeAllViews();
	}
	
	@Override
	protected View createContentView(Context context) {
		// createViewPager is the hook for supplying a different pager; it runs during the base
		// constructor.
		return createViewPager(context);
	}

	@Override
	protected boolean canScrollStart() {
		boolean result = false;		
		// Pulling from the start is allowed only on the first page, and only once an adapter is
		// set.
		if (((ViewPager) contentView).getAdapter() == null) {//pagerAdaptor为空
			result = false;
		} else if (((ViewPager) contentView).getCurrentItem() == 0) {//还处在第一个子界面
			result = true;
		}
		
		return result;	
	}

	@Override
	protected boolean canScrollEnd() {
		boolean result = false;
		ViewPager viewPager = (ViewPager) contentView;
		PagerAdapter pagerAdaptor = viewPager.getAdapter();
		if (pagerAdaptor == null) {//pagerAdaptor为空
			result = false;
		} else if (viewPager.getCurrentItem() == pagerAdaptor.getCount() - 1) {//已经处在最后一个子界面
			result = true;
		}

		return result;
	}

	protected ViewPager createViewPager(Context context) {
		return new ViewPager(context);
	}
}
