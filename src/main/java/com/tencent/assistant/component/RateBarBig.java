/*
 * Draws the same five-star rating as RateBar, including the half-star rule, but uses the big star
 * drawables and leaves each star at its image's natural width. The gap after every star but the
 * last is 6 raw pixels, not a dp value, so it does not grow with screen density.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.tencent.qqappmarket.hd.R;

public class RateBarBig extends LinearLayout {

    private int level;

    private float rating;

    
    public RateBarBig(Context context) {
		super(context);
		initStars();
    }
    
    public RateBarBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStars();
	}

    private void initStars() {
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            level = 0;
            rating = 0;
            setStarCount(5);
    }

    /**
     * A non-positive count or the current count leaves the stars alone; otherwise every star is
     * rebuilt empty and the cached rating drops to 0.
     */
    private void setStarCount(int starCount) {
            if (starCount <= 0 || starCount == level)
                    return;
            removeAllViews();
            ImageView imageView;
            for (int i = 0; i < starCount; ++i) {
                    imageView = new ImageView(getContext());
                    // WRAP_CONTENT width takes the drawable's own width, and -1 (MATCH_PARENT)
                    // height fills the bar vertically.
                    LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, -1);
                    imageView.setImageResource(R.drawable.rate_star_big_empty);
                    if(i == starCount - 1){
                            p.setMargins(0, 0, 0, 0);
                    }else{
                            p.setMargins(0, 0, 6, 0);
                    }
                    addView(imageView,p);
            }
            level = starCount;
            rating = 0;
    }

    /**
     * The early return compares exact float values, so 2.5 followed by 2.5 repaints nothing, while
     * 2.5 followed by 2.50001 repaints.
     */
    final public void setRating(float rating) {
            if (this.rating == rating) {
                    return;
            }

            if (rating < 0)
                    return;

            int i = indexForRating(rating);

            if (i == -1) {
                    // A whole rating such as 2.0 fills stars 0 and 1; any rating of 5 or more
                    // fills all five.
                    for (int j = 0, k = getChildCount(); j < k; j++) {
                            if (j < rating) {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_big_full);

                            } else {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_big_empty);
                            }
                    }
            } else {
                    // Any fractional part produces one half star: both 2.2 and 2.7 give index 2,
                    // so stars 0 and 1 are full and star 2 is half.
                    for (int j = 0, k = getChildCount(); j < k; j++) {
                            if (j < i) {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_big_full);

                            } else if (j == i) {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_big_half);
                            } else {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_big_empty);
                            }
                    }
            }
            this.rating = rating;
    }

    /**
     * ceil differs from the truncated value only for non-integers, which is what sends whole
     * numbers to -1 and the full-star branch.
     */
    private int indexForRating(float rating) {
        if (rating >= level)
            return -1;
        int temp = (int) Math.ceil(rating);
        if (temp != (int) rating) {
            if (temp >= level) {
                temp = level;
            }
            return --temp;
        } else
            return -1;
    }
}
