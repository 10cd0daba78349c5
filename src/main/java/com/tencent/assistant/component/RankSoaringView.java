/*
 * Fixes the rank type at 270, which makes RankSimpleView tag both adapters with "_2_15" and send
 * its three statistic reports when constructed.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

public class RankSoaringView extends RankSimpleView {
    @Override
    protected int getRankType() {
        return 270;
    }

    public RankSoaringView(Context context) {
        super(context);
    }

    public RankSoaringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankSoaringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
