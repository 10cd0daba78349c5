/*
 * A RelativeLayout whose three constructors store the context and call initView; because
 * initView's body is empty, the view holds no children of its own.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SearchResultComponent extends RelativeLayout {
    private Context context;

    public SearchResultComponent(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchResultComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchResultComponent(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Empty body: nothing is inflated or added.
     */
    private void initView() {

    }
}
