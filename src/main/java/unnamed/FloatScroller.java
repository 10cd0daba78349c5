/*
 * Animates one float from a start value by a delta over a duration, with an interpolator shaping
 * the progress. Call start first, then poll computeValue on each frame and read getCurrentValue;
 * until start runs, the scroller stays idle.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FloatScroller {
    private float startValue;
    private float finalValue;
    private float currentValue;
    private long startTime;
    private int duration;
    private float durationReciprocal;
    private float deltaValue;
    /**
     * Starts true, so computeValue returns false and leaves the current value at zero before the
     * first start.
     */
    private boolean finished = true;
    private Interpolator interpolator;

    public FloatScroller(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final float getCurrentValue() {
        return currentValue;
    }

    // Returns false only when the animation had already finished before this call.
    public boolean computeValue() {
        boolean running = true;
        if (finished) {
            running = false;
        } else {
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (timePassed < duration) {
                // Example: a duration of 200 with 50 passed gives progress 0.25, and a linear
                // interpolator then yields the start plus a quarter of the delta.
                float progress = timePassed * this.durationReciprocal;
                float interpolation = this.interpolator.getInterpolation(progress);
                float start = this.startValue;
                currentValue = interpolation * deltaValue + start;
            } else {
                // Once time is up the value snaps to the exact final value, so interpolation
                // rounding never leaves it short; the call that ends the animation still returns
                // true.
                currentValue = finalValue;
                finished = true;
            }
        }
        return running;
    }

    public void start(float startValue, float deltaValue, int duration) {
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startValue = startValue;
        finalValue = startValue + deltaValue;
        this.deltaValue = deltaValue;
        // Precomputed so each frame multiplies instead of dividing; with a zero duration
        // computeValue takes the finished branch on its first call and never uses this.
        durationReciprocal = 1.0F / this.duration;
    }
}
