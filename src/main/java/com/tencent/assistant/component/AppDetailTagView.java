package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tag chip of the app detail page (recommended, secure, clean, new...). The chip's text view
 * carries the tag's TagMap as its tag, which AppTagClickListener opens.
 */
public class AppDetailTagView extends LinearLayout {

    private TextView tagView;

    public AppDetailTagView(Context context) {
        super(context);
        init(context);
    }

    public AppDetailTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tagView = new TextView(context);
        tagView.setSingleLine(true);
        addView(tagView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getTagView() {
        return tagView;
    }
}
