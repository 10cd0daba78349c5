/*
 * Eases out as 1 + (t - 1)^5; for example, 0.5 maps to 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public class DecelerateQuintInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        --input;
        return 1.0F + input * (input * input * input * input);
    }
}
