/*
 * Creates an item config whose sizes and margins come from the card2 dimension resources, read as
 * pixels once during construction.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class NormalCard2Config extends ItemConfig
{
    public NormalCard2Config(Context context, int columns)
    {
        super(columns);
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        // A null context or null Resources leaves every measurement at its default.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.card2_item_width);
        // ScreenAdapterHelper uses paddingLeft as the item height and paddingRight as the top
        // margin of each row after the first.
        paddingLeft = res.getDimension(R.dimen.card2_item_padding);
        innerSpacing = res.getDimension(R.dimen.card2_item_inner_margin);
        paddingRight = res.getDimension(R.dimen.card2_item_padding_right);
        paddingTop = res.getDimension(R.dimen.card2_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.card2_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.card2_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.card2_item_padding_bottom);
        basePadding = 0;
    }
}
