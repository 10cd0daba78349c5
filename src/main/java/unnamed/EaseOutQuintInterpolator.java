/*
 * An ease-out curve, (t−1)^5+1: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float f) {
        f -= 1.0f;
        return f * (f * f * f * f) + 1.0f;
    }
}
