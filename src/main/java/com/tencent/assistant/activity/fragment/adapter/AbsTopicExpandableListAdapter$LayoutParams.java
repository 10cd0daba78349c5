package com.tencent.assistant.activity.fragment.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Item params whose position stores the key compared when reusing cached views.
 */
public class AbsTopicExpandableListAdapter$LayoutParams extends LinearLayout.LayoutParams {
    public boolean recyclable = true;
    public int position = 0;

    public AbsTopicExpandableListAdapter$LayoutParams(int width, int height) {
        super(width, height);
    }

    public AbsTopicExpandableListAdapter$LayoutParams(android.widget.LinearLayout.LayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams) layoutParams);
        super.weight = layoutParams.weight;
        super.gravity = layoutParams.gravity;
        // Views built from copied params are never cached or matched.
        this.recyclable = false;
    }
}
