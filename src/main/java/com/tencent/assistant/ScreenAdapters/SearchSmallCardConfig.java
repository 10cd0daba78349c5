/*
 * Gives an item config the search_small_card sizes, paddings and margins, read as pixels from
 * resources during construction, so the config is complete once built.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class SearchSmallCardConfig extends ItemConfig
{
    public SearchSmallCardConfig(Context context, int columns)
    {
        super(columns);
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        // A null context or null Resources skips loading, so scale2 and every measurement stay at
        // their defaults.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.search_small_card_item_width);
        // When ScreenAdapterHelper lays out a cell, paddingLeft becomes the item height and
        // paddingRight the gap above each row after the first.
        paddingLeft = res.getDimension(R.dimen.search_small_card_item_padding);
        innerSpacing = res.getDimension(R.dimen.search_small_card_item_inner_margin);
        paddingRight = res.getDimension(R.dimen.search_small_card_item_padding_right);
        paddingTop = res.getDimension(R.dimen.search_small_card_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.search_small_card_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.search_small_card_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.search_small_card_item_padding_bottom);
        basePadding = 0;
    }
}
