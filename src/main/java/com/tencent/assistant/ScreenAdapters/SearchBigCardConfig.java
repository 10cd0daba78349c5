/*
 * Fills an item config from the search_big_card dimension resources, as pixel values read once in
 * the constructor after the column count is stored.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class SearchBigCardConfig extends ItemConfig
{
    public SearchBigCardConfig(Context context, int columns)
    {
        super(columns);
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        // If the context or its Resources is null, the method returns before any field, scale2
        // included, is assigned.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.search_big_card_item_width);
        // ScreenAdapterHelper treats paddingLeft as the item height and paddingRight as the top
        // margin of every row after the first.
        paddingLeft = res.getDimension(R.dimen.search_big_card_item_padding);
        innerSpacing = res.getDimension(R.dimen.search_big_card_item_inner_margin);
        paddingRight = res.getDimension(R.dimen.search_big_card_item_padding_right);
        paddingTop = res.getDimension(R.dimen.search_big_card_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.search_big_card_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.search_big_card_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.search_big_card_item_padding_bottom);
        basePadding = 0;
    }
}
