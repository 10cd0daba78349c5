/*
 * LinearLayout whose children act as tabs: every child added, from code or by inflation, gets the
 * shared click listener, which is built with this container. A tab click first reports the tab's
 * id to the event listener, then marks the child with that id as selected and clears the others.
 * selectTab runs the same path from code.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.TxTabClickListener;

public abstract class TxTabContainerBase extends LinearLayout {
	protected OnClickListener tabClickListener = new TxTabClickListener(this);
	protected TxTabContainerBase.TXTabEventListener tabEventListener;

	public TxTabContainerBase(Context context) {
		super(context);
	}

	public TxTabContainerBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TxTabContainerBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * findViewById searches the whole subtree; an id that is not found does nothing and does not
	 * notify the listener.
	 */
	public void selectTab(int id) {
		View view = findViewById(id);
		if (view != null) {
			onTabClicked(view);
		}
	}

	public void setTabEventListener(TxTabContainerBase.TXTabEventListener tabEventListener) {
		this.tabEventListener = tabEventListener;
	}

	/**
	 * The listener runs before updateSelection, so during the callback the children still show the
	 * old selection.
	 */
	public void onTabClicked(View view) {
		if (view != null) {
			if (tabEventListener != null) {
				tabEventListener.onTabClick(view.getId(), view);
			}

			updateSelection(view);
		}
	}

	/**
	 * Example: for children with ids A, B and C, clicking B selects only B; a view with id 0
	 * changes nothing, and every child sharing the clicked id is selected.
	 */
	protected void updateSelection(View view) {
		if (view.getId() != 0) {
			final int childCount = getChildCount();
			if (childCount > 0) {
				View childView = null;
				for (int index = 0; index < childCount; ++index) {
					childView = getChildAt(index);
					if (childView.getId() != view.getId()) {
						childView.setSelected(false);
					} else {
						childView.setSelected(true);
					}
				}
			}
		}
	}

	/**
	 * Any listener the child already had is replaced, and null children are skipped.
	 */
	protected void bindClickListener(View childView, boolean immediately) {
		if (childView != null) {
			childView.setOnClickListener(tabClickListener);
		}
	}

	/**
	 * The other addView overloads route through this one, so inflated and coded children alike are
	 * bound.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		bindClickListener(child, false);
	}

	@Override
	protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
		boolean flag = super.addViewInLayout(child, index, params, preventRequestLayout);
		// Binds only when the child was actually added.
		if (flag) {
			bindClickListener(child, true);
		}

		return flag;
	}


	public interface TXTabEventListener {
		public void onTabClick(int tabId, View view);
	}
}
