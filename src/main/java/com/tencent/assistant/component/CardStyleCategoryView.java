/*
 * Builds one horizontal row of small grey text labels from a list of tag objects. Each refresh
 * clears the row and rebuilds it, adding labels for up to MAX_TAGS usable entries.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.TagMap;

import java.util.List;

/**
 * Extra line of a category-label card: the app's tags, at most MAX_TAGS, side by side.
 */
public class CardStyleCategoryView extends LinearLayout {

    private static final int MAX_TAGS = 3;

    public CardStyleCategoryView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The card gives itself full-width, wrap-height params, so callers can add it without
        // their own.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the names of the TagMaps in tags; null or empty shows none.
     */
    public void refreshCategroys(List tags) {
        // Clearing first lets a recycled card be refreshed again without old labels piling up.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // The 4 dp side padding is converted to pixels once per refresh and shared by every label.
        int padding = ViewUtils.dipToPx(getContext(), 4);
        for (Object item : tags) {
            // The limit counts labels actually added, so skipped items do not use a slot: for
            // [non-TagMap, A, B, C, D] the row shows A, B and C.
            if (getChildCount() >= MAX_TAGS) {
                break;
            }
            // Entries that are not TagMap, or whose name is empty, are passed over without a
            // label.
            if (!(item instanceof TagMap) || TextUtils.isEmpty(((TagMap) item).getTagName())) {
                continue;
            }
            TextView tagText = new TextView(getContext());
            tagText.setSingleLine(true);
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            tagText.setTextColor(Color.rgb(153, 153, 153));
            tagText.setPadding(padding, 0, padding, 0);
            tagText.setText(((TagMap) item).getTagName());
            addView(tagText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
