package com.tencent.assistant.activity.fragment.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one group title row, stored as the row's tag so a rebind skips the lookups.
 */
public class HomeAdapter$GroupListHolder {
	View container;
	TextView titleView;
	View arrowView;
    final HomeAdapter adapter;
    
    public HomeAdapter$GroupListHolder(final HomeAdapter adapter) {
        this.adapter = adapter;
    }
}
