/*
 * TextView that cuts layout work in three ways. It skips redundant visibility changes, refuses
 * layout requests when its text is empty or while setText(String) runs, and reuses its last
 * measured size. On one specific device model, selected by Build.MODEL, measuring goes through the
 * normal path instead.
 */
package com.tencent.assistant.component.optimize;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.assistant.utils.XLog;

public class OptimizeTextView extends TextView {

    private boolean layoutEnabled = true;

    private boolean measureCacheValid = true;

    private int cachedWidth = -1;

    private int cachedHeight = -1;

    public static final int MAX_LENTH = 300;

    public static boolean isSpecialModel() {
        String model = Build.MODEL;
        if (model.equals("GT-I8150"))
            return true;
        return false;
    }

    public OptimizeTextView(Context context) {
        super(context);
    }

    public OptimizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptimizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the current visibility again is a no-op, so it triggers no invalidation from the
        // superclass.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void requestLayout() {
        // Dropped requests are logged; with empty text, or during setText(String), the view keeps
        // its current layout.
        if (TextUtils.isEmpty(getText()) || !layoutEnabled) {
            XLog.debug("opt", "request cancel ");
            return;
        }
        XLog.debug("opt", "request ok ");
        super.requestLayout();
    }

    /**
     * Only this String overload suppresses layout and forces a fresh measure; other setText
     * overloads leave both flags alone.
     */
    public void setText(String title) {
        layoutEnabled = false;
        measureCacheValid = true;
        super.setText(title);
        layoutEnabled = true;
    }

    @Override
    protected void onLayout(boolean headerStatusChanged, int left, int top, int right,
            int bottom) {
        super.onLayout(headerStatusChanged, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        XLog.debug("opt", "onMeasure widthSpec " + widthSpec + " heightSpec "
                + heightSpec);
        if (isSpecialModel())
            super.onMeasure(widthSpec, heightSpec);
        else {
            // A fresh measure runs when the flag is set (initially, or by setText(String)), when a
            // cached dimension equals 0x00FFFFFF, or when one exceeds MAX_LENTH. For example, a
            // cached 120x40 is reused, while a cached 120x350 is measured again.
            if (measureCacheValid || // cache dirty
                    cachedWidth == 0x00FFFFFF || cachedHeight == 0x00FFFFFF
                    || cachedHeight > MAX_LENTH || cachedWidth > MAX_LENTH) {
                super.onMeasure(widthSpec, heightSpec);
                cachedWidth = this.getMeasuredWidth();
                cachedHeight = this.getMeasuredHeight();
                // Clearing the flag lets later passes reuse this size until the next
                // setText(String).
                measureCacheValid = false;
                XLog.debug("opt", "super.onMeasure##########");
            } else {
                XLog.debug("opt", "setMeasuredDimension##########");
                this.setMeasuredDimension(cachedWidth, cachedHeight);
            }
        }
    }
}
