package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A category's count text: an int animator counts it up (setAnimatedValue for each frame), and
 * while the category loads again the text is dimmed and does not take taps.
 */
public class AppCateTextView extends TextView {

    private static final float LOADING_ALPHA = 0.5f;

    private int animatedValue;
    private boolean loading;

    public AppCateTextView(Context context) {
        super(context);
    }

    public AppCateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAnimatedValue(AppCateTextView view, int value) {
        view.animatedValue = value;
        view.setText(String.valueOf(value));
    }

    public static void setLoading(AppCateTextView view, boolean loading) {
        view.loading = loading;
        view.setAlpha(loading ? LOADING_ALPHA : 1.0f);
        view.setClickable(!loading);
    }

    public int getAnimatedValue() {
        return animatedValue;
    }

    public boolean isLoading() {
        return loading;
    }
}
