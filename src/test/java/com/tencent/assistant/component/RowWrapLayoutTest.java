package com.tencent.assistant.component;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wrapping row of tags: it takes the width its parent offers. */
@RunWith(RobolectricTestRunner.class)
public class RowWrapLayoutTest {

    @Test
    public void measuredWidthIsTheOfferedSize() {
        RowWrapLayout layout = new RowWrapLayout(RuntimeEnvironment.getApplication(), null);
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, layout.getMeasuredWidthAndState());
    }

    /** Four 80 x 40 tags in 300 px: three share the first row, the fourth starts the second. */
    @Test
    public void tagsThatFitShareARow() {
        RowWrapLayout layout = new RowWrapLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 4; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            tag.setMinimumWidth(80);
            tag.setMinimumHeight(40);
            layout.addView(tag);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, layout.getMeasuredHeight());
        // Placed 50 px from its parent's left, it places its tags from its own left edge.
        layout.layout(50, 0, 350, 100);
        assertEquals(0, layout.getChildAt(0).getLeft());
        assertEquals(260, layout.getChildAt(2).getRight());
        assertEquals(0, layout.getChildAt(3).getLeft());
        assertEquals(50, layout.getChildAt(3).getTop());
    }
}
