/*
 * Builds a card config that starts from NormalCardConfig's card_item values and then replaces them
 * with the with_shadow dimension resources.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class MgrSuggestCardConfig extends NormalCardConfig
{
    public MgrSuggestCardConfig(Context context, int columns)
    {
        super(context, columns);
        // Runs after super(context, columns), whose own applyDimensions has already loaded the
        // card_item values and set scale2 to 1. This call overwrites all eight measurements and
        // basePadding but keeps that scale2. Both methods are private, so neither overrides the
        // other.
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        itemWidth = res.getDimension(R.dimen.max_item_width_with_shadow);
        paddingLeft = res.getDimension(R.dimen.max_item_padding_with_shadow);
        innerSpacing = res.getDimension(R.dimen.max_item_inner_margin_with_shadow);
        paddingRight = res.getDimension(R.dimen.max_item_padding_right_with_shadow);
        paddingTop = res.getDimension(R.dimen.max_item_padding_top_with_shadow);
        leftEdgeMargin = res.getDimension(R.dimen.max_item_left_margin_with_shadow);
        rightEdgeMargin = res.getDimension(R.dimen.max_item_right_margin_with_shadow);
        paddingBottom = res.getDimension(R.dimen.max_item_padding_bottom_with_shadow);
        basePadding = 0;
    }
}
