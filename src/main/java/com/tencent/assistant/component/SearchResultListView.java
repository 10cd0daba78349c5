/*
 * A TXGetMoreListView subtype that adds no behaviour and has only the (Context, AttributeSet)
 * constructor that layout inflation uses.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXGetMoreListView;

public class SearchResultListView extends TXGetMoreListView {

    public SearchResultListView(Context parent, AttributeSet attr) {
        super(parent, attr);
    }
}
