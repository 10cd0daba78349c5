/*
 * Fills an item config from the max_item dimension resources, as pixel values from
 * Resources.getDimension, right after the column count is set.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class MgrConfigBase extends ItemConfig
{
    public MgrConfigBase(int columnCount, Context context)
    {
        super(columnCount);
        // applyDimensions is protected and called here, so an override such as TaskmgrConfig's
        // runs inside this constructor, before the subclass's own field initialisers.
        applyDimensions(context);
    }

    protected void applyDimensions(Context context)
    {
        // With no context or no Resources, the fields keep their defaults and scale2 is not set.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.max_item_width);
        paddingLeft = res.getDimension(R.dimen.max_item_padding_left);
        innerSpacing = res.getDimension(R.dimen.max_item_inner_margin);
        paddingRight = res.getDimension(R.dimen.max_item_padding_right);
        paddingTop = res.getDimension(R.dimen.max_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.max_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.max_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.max_item_padding_bottom);
        basePadding = 0;
    }
}
