/*
 * Expandable list whose constructors each install an AppGameExpandableGroupClickListener, holding
 * this view, as its group-click handler.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXExpandableListView;

import unnamed.AppGameExpandableGroupClickListener;

public class AppGameExpandableListView extends TXExpandableListView {
    public AppGameExpandableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initListeners();
    }

    public AppGameExpandableListView(Context context) {
        super(context);
        initListeners();
    }

    private void initListeners() {
        setOnGroupClickListener(new AppGameExpandableGroupClickListener(this));
    }
}
