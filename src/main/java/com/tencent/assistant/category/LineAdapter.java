package com.tencent.assistant.category;

import android.widget.BaseAdapter;

/**
 * Adapter of a LineContainer: the views of a short row built all at once, without scrolling.
 */
public abstract class LineAdapter extends BaseAdapter {

    @Override
    public long getItemId(int position) {
        return position;
    }
}
