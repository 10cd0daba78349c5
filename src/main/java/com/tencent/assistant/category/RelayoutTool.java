package com.tencent.assistant.category;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fits layouts drawn for one screen size to another by multiplying every fixed size in a view
 * tree by one factor: widths and heights, margins, paddings and, when asked, text sizes.
 * MATCH_PARENT and WRAP_CONTENT are left as they are.
 */
public class RelayoutTool {

    /**
     * Scales the view and all its descendants by scale. A null view or a scale of 0 or less, or
     * exactly 1, changes nothing.
     */
    public static void relayoutViewHierarchy(View view, float scale, boolean scaleTextSize) {
        if (view == null || scale <= 0.0f || scale == 1.0f) {
            return;
        }
        relayoutSingleView(view, scale, scaleTextSize);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                relayoutViewHierarchy(group.getChildAt(i), scale, scaleTextSize);
            }
        }
    }

    private static void relayoutSingleView(View view, float scale, boolean scaleTextSize) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scaleValue(params.width, scale);
            }
            if (params.height > 0) {
                params.height = scaleValue(params.height, scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = scaleValue(margins.leftMargin, scale);
                margins.topMargin = scaleValue(margins.topMargin, scale);
                margins.rightMargin = scaleValue(margins.rightMargin, scale);
                margins.bottomMargin = scaleValue(margins.bottomMargin, scale);
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scaleValue(view.getPaddingLeft(), scale), scaleValue(view.getPaddingTop(), scale),
                scaleValue(view.getPaddingRight(), scale), scaleValue(view.getPaddingBottom(), scale));
        if (scaleTextSize && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 15 * 0.85 = 12.75 gives 13.
     */
    private static int scaleValue(int value, float scale) {
        return Math.round(value * scale);
    }
}
