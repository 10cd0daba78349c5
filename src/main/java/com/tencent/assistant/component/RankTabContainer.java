/*
 * Adds nothing to TxTabContainerBase beyond its three standard view constructors, so it can be
 * created from code or inflated from XML.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

public class RankTabContainer extends TxTabContainerBase {
    public RankTabContainer(Context context) {
        super(context);
    }

    public RankTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
