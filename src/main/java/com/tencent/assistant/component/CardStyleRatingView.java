/*
 * Lays out one horizontal row with a RateBar followed by a grey download-count text. fillValue
 * sets the stars and either shows the formatted count or removes the count from the row.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.ViewUtils;

/**
 * Extra line of a rating-style card: the app's stars and its download count.
 */
public class CardStyleRatingView extends LinearLayout {

    private RateBar rateBar;
    private TextView downloadCount;

    public CardStyleRatingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row gives itself full-width, wrap-height params, so it can be added to a card as is.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rateBar = new RateBar(context);
        addView(rateBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        downloadCount = new TextView(context);
        downloadCount.setSingleLine(true);
        downloadCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        downloadCount.setTextColor(Color.rgb(153, 153, 153));
        LayoutParams countParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp left margin keeps the count apart from the stars.
        countParams.leftMargin = ViewUtils.dipToPx(context, 8);
        addView(downloadCount, countParams);
    }

    /**
     * rating is the app's score in stars; a negative download count (unknown) hides the count.
     */
    public void fillValue(double rating, long downloadTimes) {
        // The double rating is narrowed to float because that is what RateBar.setRating takes
        // here.
        rateBar.setRating((float) rating);
        // Zero is still a valid count and is shown; only a negative value hides it.
        if (downloadTimes >= 0) {
            downloadCount.setText(TextUtil.formatCount(downloadTimes, 0));
            downloadCount.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden count takes no room in the row.
            downloadCount.setVisibility(GONE);
        }
    }
}
