/*
 * Sets up an item config from the scu_item dimension resources in pixels, reading them once right
 * after the column count is stored.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class SCUStateConfig extends ItemConfig
{
    public SCUStateConfig(Context context, int columns)
    {
        super(columns);
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        // A missing context or Resources skips every assignment, scale2 included.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.scu_item_width);
        // In ScreenAdapterHelper, paddingLeft sets the item height and paddingRight the top gap of
        // every row after the first.
        paddingLeft = res.getDimension(R.dimen.scu_item_padding);
        innerSpacing = res.getDimension(R.dimen.scu_item_inner_margin);
        paddingRight = res.getDimension(R.dimen.scu_item_padding_right);
        paddingTop = res.getDimension(R.dimen.scu_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.scu_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.scu_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.scu_item_padding_bottom);
        basePadding = 0;
    }
}
