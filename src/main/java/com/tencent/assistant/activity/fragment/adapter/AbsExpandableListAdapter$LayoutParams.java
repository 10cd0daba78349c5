package com.tencent.assistant.activity.fragment.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Item params whose position stores the item key the adapter compares when reusing cached views.
 */
public class AbsExpandableListAdapter$LayoutParams extends LinearLayout.LayoutParams {
    public boolean recyclable = true;
    public int groupIndex;
    public int childIndex;
    public int position;

    public AbsExpandableListAdapter$LayoutParams(int width, int height) {
        super(width, height);
    }

    public AbsExpandableListAdapter$LayoutParams(android.widget.LinearLayout.LayoutParams params) {
        super((ViewGroup.MarginLayoutParams) params);
        super.weight = params.weight;
        super.gravity = params.gravity;
        // Views built from copied params are never cached or matched.
        this.recyclable = false;
    }
}
