/*
 * Fills each child row of an expandable list with several item views in a horizontal LinearLayout
 * and pools views that leave a row behind soft references for later reuse. getChildView either
 * keeps a recycled row whose children already match the row's item keys, or pools its children,
 * clears it and rebuilds it from pooled views handed to the subclass's getItemView. Matching
 * compares a view's LayoutParams position with getItemKey, which returns 0 here unless a subclass
 * overrides it, so by default any pooled view with position 0 can be offered to any item.
 * getChildrenCount divides the item count by the items per row to give the row count.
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

public abstract class AbsTopicExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Gets the soft references cleared by the collector; cacheView drains it before adding.
     */
    private ReferenceQueue referenceQueue;
    /**
     * Holds SoftReference entries for pooled item views; the collector may clear them at any time.
     */
    private ArrayList cachedViews;

    public AbsTopicExpandableListAdapter() {
        this.referenceQueue = new ReferenceQueue();
        this.cachedViews = new ArrayList();
    }

    private View obtainCachedView(int key) {
        View view;
        Iterator it = this.cachedViews.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Pool exhausted with no view for this key.
                return null;
            }
            SoftReference softReference = (SoftReference) it.next();
            view = (View) softReference.get();
            // A cleared reference yields null and is skipped; a view is taken only if its params
            // are this class's type, its position equals the key and it is recyclable.
            if (view != null && (view.getLayoutParams() instanceof AbsTopicExpandableListAdapter.LayoutParams) && ((AbsTopicExpandableListAdapter.LayoutParams) view.getLayoutParams()).position == key && ((AbsTopicExpandableListAdapter.LayoutParams) view.getLayoutParams()).recyclable == true) {
                // Removed before returning so the same view is not handed out twice.
                this.cachedViews.remove(softReference);
                return view;
            }
        }
    }

    private void cacheView(View view) {
        if (view != null) {
            // drop references whose views were already collected
            while (true) {
                // Cleared references reach the queue once their views are collected; removing them
                // keeps the pool from filling with empty entries.
                Reference poll = this.referenceQueue.poll();
                if (poll == null) {
                    break;
                }
                this.cachedViews.remove(poll);
            }
            Iterator it = this.cachedViews.iterator();
            while (it.hasNext()) {
                // Compares by identity, so a view already pooled is not added a second time.
                if (((SoftReference) it.next()).get() == view) {
                    return;
                }
            }
            this.cachedViews.add(new SoftReference(view, this.referenceQueue));
        }
    }

    private void recycleView(View view) {
        AbsTopicExpandableListAdapter.LayoutParams layoutParams;
        // Views whose params came from the copy constructor have recyclable false and are left out
        // of the pool.
        if (view != null && (view.getLayoutParams() instanceof AbsTopicExpandableListAdapter.LayoutParams) && (layoutParams = (AbsTopicExpandableListAdapter.LayoutParams) view.getLayoutParams()) != null && layoutParams.recyclable == true) {
            cacheView(view);
        }
    }

    /**
     * True only if the row has exactly itemsPerRow children and each child matches its item key.
     * For 10 items at 4 per row, row 2 holds 2 views, 2 != 4, so it returns false.
     */
    private boolean isRowCached(ViewGroup viewGroup, int groupPosition, int rowPosition) {
        if (viewGroup == null) {
            return false;
        }
        int childCount = viewGroup.getChildCount();
        int itemsPerRow = getItemsPerRow(groupPosition, rowPosition);
        if (childCount == itemsPerRow) {
            int i = 0;
            while (i < childCount) {
                View childAt = viewGroup.getChildAt(i);
                // Also fails when a slot lies past the item count.
                if (rowPosition * itemsPerRow + i >= getItemCount(groupPosition) || !matchesPosition(childAt, getItemKey(groupPosition, (rowPosition * itemsPerRow) + i))) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }

    private boolean matchesPosition(View view, int position) {
        return view != null && (view.getLayoutParams() instanceof AbsTopicExpandableListAdapter.LayoutParams) && ((AbsTopicExpandableListAdapter.LayoutParams) view.getLayoutParams()).position == position && ((AbsTopicExpandableListAdapter.LayoutParams) view.getLayoutParams()).recyclable == true;
    }

    public abstract int getItemCount(int groupPosition);

    public abstract int getItemsPerRow(int groupPosition, int rowPosition);

    public abstract View getItemView(int groupPosition, int item, View view, ViewGroup viewGroup);

    /**
     * Default key 0 for every item, so keyed pool lookups only tell items apart when a subclass
     * overrides this.
     */
    public int getItemKey(int groupPosition, int item) {
        return 0;
    }

    // each child row is a horizontal LinearLayout holding several item views
    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        boolean rebuild;
        LinearLayout linearLayout;
        if (view == null) {
            LinearLayout newLayout = new LinearLayout(AstApp.getInstanceBlocking().getBaseContext());
            newLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            linearLayout = newLayout;
            // A new layout has no children, so it must be filled.
            rebuild = true;
        } else {
            linearLayout = (LinearLayout) view;
            if (isRowCached(linearLayout, groupPosition, childPosition)) {
                rebuild = false;
            } else {
                // Pools the current children before removeAllViews so the rebuild loop can get
                // them back by key.
                int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    recycleView(linearLayout.getChildAt(i));
                }
                linearLayout.removeAllViews();
                rebuild = true;
            }
        }
        int itemsPerRow = getItemsPerRow(groupPosition, childPosition);
        for (int i = 0; i < itemsPerRow; i++) {
            // Stops at the item count, so the final row may hold fewer views than itemsPerRow.
            if (childPosition * itemsPerRow + i >= getItemCount(groupPosition)) {
                break;
            }
            // Rebuild asks the pool by key; a kept row offers its own child at i for rebinding.
            View childAt = rebuild ? obtainCachedView(getItemKey(groupPosition, (childPosition * itemsPerRow) + i)) : linearLayout.getChildAt(i);
            View itemView = getItemView(groupPosition, (childPosition * itemsPerRow) + i, childAt, linearLayout);
            if (itemView != null) {
                // When getItemView returns a different view, the offered one goes back to the pool
                // and the new one is freed from its current parent before being added.
                if (childAt != itemView && childAt != null) {
                    recycleView(childAt);
                }
                if (childAt != itemView) {
                    detachFromParent(itemView);
                }
                if (rebuild) {
                    // On rebuild every view is detached before addView, which throws for a view
                    // that still has a parent.
                    detachFromParent(itemView);
                    linearLayout.addView(itemView);
                } else if (childAt != itemView) {
                    // A kept row only swaps the slot whose view changed, keeping the other
                    // children at their indices.
                    linearLayout.removeViewAt(i);
                    linearLayout.addView(itemView, i);
                }
            }
        }
        return linearLayout;
    }

    private void detachFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ViewGroup parentGroup = (ViewGroup) parent;
                if (parentGroup != null) {
                    parentGroup.removeView(view);
                }
            }
        }
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        // Row count from row 0's items per row: 10 items at 4 per row gives ceil(2.5) = 3 rows; 0
        // items give 0 rows.
        return (int) Math.ceil((getItemCount(groupPosition) * 1.0) / getItemsPerRow(groupPosition, 0));
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public boolean recyclable = true;
        /**
         * Matched against getItemKey; at 0 it matches the default key.
         */
        public int position = 0;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.widget.LinearLayout.LayoutParams layoutParams) {
            super((ViewGroup.MarginLayoutParams) layoutParams);
            super.weight = layoutParams.weight;
            super.gravity = layoutParams.gravity;
            // Marks copied params as not recyclable, so such views are never pooled or reused by
            // key.
            this.recyclable = false;
        }
    }
}
