package com.tordabex.accelerate.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speed-up animation view inflates its layout and loads its animations by their numbers. */
@RunWith(RobolectricTestRunner.class)
public class MobileAccelerateAnimViewTest {

    @Test
    public void inflatesItsImagesAndAnimations() {
        MobileAccelerateAnimView view = new MobileAccelerateAnimView(RuntimeEnvironment.getApplication());
        assertNotNull(MobileAccelerateAnimView.getLeftImage(view));
        assertNotNull(MobileAccelerateAnimView.getRightImage(view));
        assertSame(view, MobileAccelerateAnimView.getLeftImage(view).getParent().getParent());
        assertNotNull(MobileAccelerateAnimView.getFadeAnim(view));
        assertNotNull(MobileAccelerateAnimView.getSlideAnim(view));
    }
}
