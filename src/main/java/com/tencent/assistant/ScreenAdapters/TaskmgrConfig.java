package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.android.qqdownloader.R;

public class TaskmgrConfig extends MgrConfigBase
{
    public TaskmgrConfig(int columnCount, Context context)
    {
        super(columnCount, context);
    }

    @Override
    protected void applyDimensions(Context context)
    {
        // Loads the shared max_item values first, then replaces paddingBottom. It also sets
        // paddingLeft, to the same max_item value MgrConfigBase loads.
        super.applyDimensions(context);
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        paddingLeft = res.getDimension(R.dimen.max_item_padding_left);
        paddingBottom = res.getDimension(R.dimen.max_item_padding_bottom_for_opt);
    }
}
