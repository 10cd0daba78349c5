/*
 * Builds a HorizonScrollLayout with three empty child screens, measures and lays it out at 300 ×
 * 100, and records each screen change its listener reports. Without circle mode, three
 * displayNextScreen calls stop at the last screen, 2. After setCircle(true), one more call wraps
 * round to screen 0.
 */
package com.tencent.assistant.component;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home banner carousel: auto-advance walks the screens and wraps round only in circle mode. */
@RunWith(RobolectricTestRunner.class)
public class HorizonScrollLayoutTest {

    @Test
    public void nextScreenWrapsOnlyInCircleMode() {
        Context context = RuntimeEnvironment.getApplication();
        HorizonScrollLayout layout = new HorizonScrollLayout(context);
        for (int i = 0; i < 3; i++) {
            layout.addView(new View(context));
        }
        // The layout is given a size before any scrolling is asked of it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 100);
        final List<Integer> shown = new ArrayList<Integer>();
        layout.setOnTouchScrollListener(new HorizonScrollLayout.OnTouchScrollListener() {
            @Override
            public void onScroll(View view, float xChanged, float yChanged) {
            }

            @Override
            public void onScreenChange(int screen) {
                shown.add(screen);
            }

            @Override
            public void onScrollStateChanged(int state, int whichScreen) {
            }
        });

        // Starting at screen 0, the first call goes to 1 and the second to 2. The third has no
        // next screen, so only two changes are reported.
        layout.displayNextScreen();
        layout.displayNextScreen();
        layout.displayNextScreen();
        assertEquals(2, layout.getCurrentScreen());
        assertEquals(2, shown.size());

        layout.setCircle(true);
        layout.displayNextScreen();
        assertEquals(0, layout.getCurrentScreen());
        // The wrap is reported like any other change, as the third entry.
        assertEquals(Integer.valueOf(0), shown.get(2));
    }
}
