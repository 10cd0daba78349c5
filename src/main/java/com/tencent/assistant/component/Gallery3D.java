/*
 * A Gallery whose fling speed depends only on the selected item's width; only the direction of the
 * user's fling is kept.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class Gallery3D extends Gallery {

    public Gallery3D(Context context) {

        super(context);

    }

    public Gallery3D(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public Gallery3D(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        View view = getSelectedView();

        // With no selected item, the fling is not handled.
        if (view == null) {

            return false;

        }

        // Example: a width of 100 gives sqrt(20*120*100*1.8) = sqrt(432000), about 657.3,
        // truncated to 657 before the sign is applied. A zero horizontal velocity stays zero.
        double sqrt = Math.sqrt(20 * 120 * view.getWidth() * 1.8);

        float sign = Math.signum(velocityX);

        velocityX = (int) sqrt * sign;

        return super.onFling(e1, e2, velocityX, velocityY);

    }

}
