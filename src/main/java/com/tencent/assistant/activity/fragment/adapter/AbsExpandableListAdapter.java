/*
 * Lays out an expandable list's children as rows of several item views, each row a horizontal
 * LinearLayout, and keeps item views that leave a row in a soft-reference pool so later rows can
 * reuse them. Subclasses supply item counts, items per row, item keys and item views;
 * getChildrenCount turns the item count into a row count and getChildView fills one row at a time.
 * Only views whose layout params are this class's LayoutParams with recyclable true are ever
 * pooled or matched, and a view is tied to an item by comparing its params' position with the
 * item's key.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.qq.AppService.AstApp;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbsExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Receives the soft references the collector clears, so cacheView can drop them from
	 * cachedViews.
	 */
	private ReferenceQueue referenceQueue = new ReferenceQueue();
	/**
	 * Pool of SoftReference wrappers around item views that left a row; any entry may be cleared
	 * under memory pressure.
	 */
	private ArrayList cachedViews = new ArrayList();
	
	/**
	 * Returns the first pooled recyclable view whose params position equals the key and takes it
	 * out of the pool, or null. Returning right after the removal means the for-each iterator is
	 * never advanced over the changed list.
	 */
	private View obtainCachedView(int position) {
		for (SoftReference ref : (ArrayList<SoftReference>) cachedViews) {
			View v = (View)ref.get();
			if (v != null && v.getLayoutParams() instanceof AbsExpandableListAdapter.LayoutParams 
					&& ((AbsExpandableListAdapter.LayoutParams)v.getLayoutParams()).position == position 
					&& ((AbsExpandableListAdapter.LayoutParams)v.getLayoutParams()).recyclable==true) {
				cachedViews.remove(ref);
				return v;
			}
		}
		return null;
	}
	
	private void cacheView(View view) {
		if (view != null) {
			// drop references whose views were already collected
			while (true) {
				Reference ref = referenceQueue.poll();
				if (ref == null) 
					break;
				cachedViews.remove(ref);
			}
			
			// A view already in the pool is not added again, so one view never holds two entries.
			for (Iterator it = cachedViews.iterator(); it.hasNext();) {
				SoftReference ref = (SoftReference)it.next();
				if ((View)ref.get() == view) 
					return;
			}
			
			SoftReference ref = new SoftReference(view, referenceQueue);
			cachedViews.add(ref);
		}
	}
	
	private void recycleView(View view) {
		if (view != null && view.getLayoutParams() instanceof AbsExpandableListAdapter.LayoutParams) {
			AbsExpandableListAdapter.LayoutParams params = (AbsExpandableListAdapter.LayoutParams)view.getLayoutParams();
			if (params != null && params.recyclable == true) {
				cacheView(view);
			}
		}
	}
	
	/**
	 * A row is kept as is only when it has exactly itemsPerRow children and child i matches the
	 * key of item rowPosition*c+i. With 7 items at 3 per row, row 2 holds one view, so 1 != 3 and
	 * the row is rebuilt.
	 */
	private boolean isRowCached(ViewGroup vg, int groupPosition, int rowPosition) {
		if (vg != null) {
			int cc = vg.getChildCount();
			int c = getItemsPerRow(groupPosition, rowPosition);
			if (cc == c) {
				for (int i=0; i<cc; i++) {
					View child = vg.getChildAt(i);
					if (rowPosition * c + i >= getItemCount(groupPosition) 
							|| matchesPosition(child, getItemKey(groupPosition, rowPosition * c + i)) == false) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	
	private boolean matchesPosition(View view, int position) {
		if (view != null && view.getLayoutParams() instanceof AbsExpandableListAdapter.LayoutParams) {
			AbsExpandableListAdapter.LayoutParams params = (AbsExpandableListAdapter.LayoutParams)view.getLayoutParams();
			if (params.position == position && params.recyclable == true)
				return true;
		}
		return false;
	}
	
	public abstract int getItemsPerRow(int groupPosition, int obtainForRow);
	public abstract int getItemCount(int groupPosition);
	public abstract int getItemKey(int groupPosition, int item);
	public abstract View getItemView(int groupPosition, int item, View recycledItemView, ViewGroup parent);
	
	// each child row is a horizontal LinearLayout holding several item views
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		// Stays true for a new layout; cleared only when the recycled layout already holds this
		// row's views.
		boolean doRebuild = true;
		LinearLayout ll;
		if (convertView == null) {
			ll = new LinearLayout(AstApp.getInstanceBlocking().getBaseContext());
            ll.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		} else {
			ll = (LinearLayout)convertView;
			if (isRowCached(ll, groupPosition, childPosition)) {
				doRebuild = false;
			} else {
				// Pools the old children before clearing them, so the rebuild below can pick them
				// up again by key.
				int pcc = ll.getChildCount();
				for (int i=0; i<pcc; i++) {
					recycleView(ll.getChildAt(i));
				}
				ll.removeAllViews();
			}
		}
		
		int c = getItemsPerRow(groupPosition, childPosition);
		for (int i=0; i<c; i++) {
			View child;
			// The last row may be short: stops once the item index passes the item count.
			if (childPosition * c + i >= getItemCount(groupPosition)) 
				break;
			
			if (doRebuild) {
				// On rebuild each slot first tries the pool by key; otherwise the current child at
				// i is offered to getItemView for rebinding.
				child = obtainCachedView(getItemKey(groupPosition, childPosition * c + i));
			} else {
				child = ll.getChildAt(i);
			}
			
			View v = getItemView(groupPosition, childPosition * c + i, child, ll);
			if (v != null) {
				// A different view came back, so the offered one is pooled and the returned one is
				// detached from any parent, since a view can have only one parent and addView
				// throws otherwise.
				if (child != v && child != null) {
					recycleView(child);
				}
				
				if (child != v) {
					detachFromParent(v);
				}
				
				if (doRebuild) {
					// Detaching on every rebuild, even when getItemView returned the offered view,
					// makes sure addView always gets a view without a parent.
					detachFromParent(v);
					ll.addView(v);
				} else if (child != v) {
					ll.removeViewAt(i);
					ll.addView(v, i);
				}
			}
		}

		return ll;
	}
	
	private void detachFromParent(View v) {
		if (v != null) {
			ViewParent vp = v.getParent();
			if (vp != null) {
				ViewGroup vg = (ViewGroup)vp;
				if (vg != null)
					vg.removeView(v);
			}
		}
	}

	public int getChildrenCount(int groupPosition) {
		// Uses row 0's items per row for every row: 7 items at 3 per row gives ceil(2.33) = 3
		// rows.
		return (int)Math.ceil(getItemCount(groupPosition) * 1.0 / getItemsPerRow(groupPosition, 0));
	}

	public static class LayoutParams extends LinearLayout.LayoutParams {
	    /**
	     * True for views built from sizes; the copy constructor sets it false, so such views are
	     * never pooled or matched.
	     */
	    public boolean recyclable = true;
	    public int groupIndex;
	    public int childIndex;
	    /**
	     * Compared with getItemKey results in obtainCachedView and matchesPosition.
	     */
	    public int position;

	    public LayoutParams(int width, int height) {
	        super(width, height);
	    }

	    public LayoutParams(android.widget.LinearLayout.LayoutParams params) {
	        super((ViewGroup.MarginLayoutParams) params);
	        super.weight = params.weight;
	        super.gravity = params.gravity;
	        this.recyclable = false;
	    }
	}
}
