/*
 * Reads the scu_group dimension resources into an item config as pixels during construction,
 * except for paddingRight, which is fixed.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class SCUStateGroupConfig extends ItemConfig
{
    public SCUStateGroupConfig(Context context, int columns)
    {
        super(columns);
        applyDimensions(context);
    }

    private void applyDimensions(Context context)
    {
        // No context or no Resources means no field is assigned.
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        scale2 = 1;
        itemWidth = res.getDimension(R.dimen.scu_group_item_width);
        paddingLeft = res.getDimension(R.dimen.scu_group_item_padding);
        innerSpacing = res.getDimension(R.dimen.scu_group_item_inner_margin);
        // Fixed at 0 instead of read from resources. ScreenAdapterHelper uses paddingRight as the
        // top margin of rows after the first, so those rows get no gap above them.
        paddingRight = 0;
        paddingTop = res.getDimension(R.dimen.scu_group_item_padding_top);
        leftEdgeMargin = res.getDimension(R.dimen.scu_group_item_left_margin);
        rightEdgeMargin = res.getDimension(R.dimen.scu_group_item_right_margin);
        paddingBottom = res.getDimension(R.dimen.scu_group_item_padding_bottom);
        basePadding = 0;
    }
}
