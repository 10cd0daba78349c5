/*
 * A RankSimpleView variant that only sets getRankType to 4; all loading and display logic comes
 * from the superclass.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

public class RankClassicView extends RankSimpleView {
    @Override
    protected int getRankType() {
        return 4;
    }

    public RankClassicView(Context context) {
        super(context);
    }

    public RankClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankClassicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
