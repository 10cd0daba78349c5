/*
 * Gives an item config the card_item sizes, paddings and margins, read as pixels from resources by
 * a single applyDimensions call in the constructor.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class NormalCardConfig extends ItemConfig
{
    public NormalCardConfig(Context context, int columns)
    {
        super(columns);
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        // Returns early without a context or Resources, so scale2 and every measurement keep their
        // defaults.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.card_item_width);
        // ScreenAdapterHelper reads paddingLeft as the item height and paddingRight as the gap
        // above each row after the first.
        paddingLeft = res.getDimension(R.dimen.card_item_padding);
        innerSpacing = res.getDimension(R.dimen.card_item_inner_margin);
        paddingRight = res.getDimension(R.dimen.card_item_padding_right);
        paddingTop = res.getDimension(R.dimen.card_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.card_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.card_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.card_item_padding_bottom);
        basePadding = 0;
    }
}
