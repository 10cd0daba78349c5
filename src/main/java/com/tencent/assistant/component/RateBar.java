/*
 * A horizontal row of five star images, each 13 dp wide with a 2 dp gap after every star but the
 * last, showing a float rating as full, half and empty stars. setRating asks indexForRating which
 * star, if any, is drawn as a half star, then repaints every child. The last rating shown is
 * cached, so repeating the same value does nothing.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

public class RateBar extends LinearLayout {

    private int level;

    private float rating;

    
    public RateBar(Context context) {
		super(context);
		initStars();
    }
    
    public RateBar(Context context, AttributeSet attrs) {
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
     * Returns early for a non-positive count or the count already shown; otherwise rebuilds every
     * star as empty and resets the cached rating to 0.
     */
    private void setStarCount(int starCount) {
            if (starCount <= 0 || starCount == level)
                    return;
            removeAllViews();
            ImageView imageView;
            
            int th = ViewUtils.dipToPx(getContext(), 13.0F);
            int mar = ViewUtils.dipToPx(getContext(), 2.0F);
            for (int i = 0; i < starCount; ++i) {
                    imageView = new ImageView(getContext());
                    // A height of -1 is MATCH_PARENT, so each star fills the bar's height.
                    LayoutParams p = new LayoutParams(th, -1);
                    imageView.setImageResource(R.drawable.rate_star_empty);
                    if(i == starCount - 1){
                            p.setMargins(0, 0, 0, 0);
                    }else{
                            p.setMargins(0, 0, mar, 0);
                    }
                    addView(imageView,p);
            }
            level = starCount;
            rating = 0;
    }

    /**
     * Negative ratings are ignored; each child is cast to ImageView, so the bar must hold only the
     * stars built by setStarCount.
     */
    final public void setRating(float rating) {
            if (this.rating == rating) {
                    return;
            }

            if (rating < 0)
                    return;

            int i = indexForRating(rating);

            if (i == -1) {
                    // Whole ratings and ratings at or above the star count fill every star whose
                    // index is below the rating: 3.0 gives three full stars, 7 fills all five.
                    for (int j = 0, k = getChildCount(); j < k; j++) {
                            if (j < rating) {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_full);

                            } else {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_empty);
                            }
                    }
            } else {
                    // Stars before index i are full, star i is half and the rest empty; for 3.5, i
                    // is 3, so stars 0 to 2 are full, star 3 is half and star 4 is empty.
                    for (int j = 0, k = getChildCount(); j < k; j++) {
                            if (j < i) {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_full);

                            } else if (j == i) {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_half);
                            } else {
                                    ((ImageView) getChildAt(j)).setImageResource(R.drawable.rate_star_empty);
                            }
                    }
            }
            this.rating = rating;
    }

    /**
     * Returns -1 when the rating reaches the star count or has no fractional part; otherwise
     * returns ceil(rating) − 1, e.g. 0.3 gives index 0 and 4.5 gives 4.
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
