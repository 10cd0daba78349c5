/*
 * Computes scroll positions over time. startScroll records a start, a delta and a duration, and
 * each computeScrollOffset call reads the animation clock and moves currX and currY along the
 * current mode's curve. Mode 0 eases by the given interpolator or by viscousFluid. Mode 1
 * interpolates the SPLINE_POSITION table built in the static block and clamps to the min and max
 * fields.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    private static final float DECELERATION_RATE = (float) (Math.log(0.75D) / Math.log(0.9D));
    private static float START_TENSION;
    private static final float[] SPLINE_POSITION;
    private static float splineScale;
    private int mode;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    /**
     * Starts true, so computeScrollOffset returns false until startScroll is called.
     */
    private boolean finished = true;
    private Interpolator interpolator;
    private final float physicalCoeff;
    private float flingDeceleration;
    private boolean flywheel;

    static {
        byte NUM_POINTS = 100;
        SPLINE_POSITION = new float[NUM_POINTS + 1];
        // t is not reset per sample: the targets i/100 rise with i, so each search starts from the
        // previous root.
        float t = 0.0F;

        int i;
        // For each sample position, binary-search the curve parameter whose value matches it.
        for (i = 0; i <= NUM_POINTS; ++i) {
            float x_max = 1.0F;

            float dx;
            while (true) {
                dx = x_max - t;
                float x = t + dx / 2.0F;
                float A = 3.0F * x * (1.0F - x);
                float coef = ((1.0F - x) * 0.4F + 0.6F * x) * A + x * x * x;
                // Stops when the curve value is within 1e-5 of i/100 and stores x^3 + 3x(1-x) at
                // that parameter; otherwise it halves the interval.
                if (Math.abs(coef - (float) i / (float) NUM_POINTS) < 1.0E-5D) {
                    SPLINE_POSITION[i] = x * x * x + A;
                    break;
                }

                if (coef > (float) i / (float) NUM_POINTS) {
                    x_max = x;
                } else {
                    t = x;
                }
            }
        }

        // Pins the last entry to exactly 1 so that a fling blending into it lands on its final
        // position.
        SPLINE_POSITION[NUM_POINTS] = 1.0F;
        // Must be set before viscousFluid runs on the following lines, because that method scales
        // its input by this value.
        START_TENSION = 8.0F;
        splineScale = 1.0F;
        // splineScale is still 1 during this call, so it returns the raw value at 1, about
        // 0.99943; dividing by it makes viscousFluid(1) return 1.
        splineScale = 1.0F / viscousFluid(1.0F);
    }

    public FlingScroller(Context context, Interpolator itcep) {
        // The flywheel flag defaults to true for apps targeting API level 11 or higher.
        this(context, itcep, context.getApplicationInfo().targetSdkVersion >= 11);
    }

    public FlingScroller(Context context, Interpolator itcep, boolean flywheel) {
        this.interpolator = itcep;
        // Density times 160 gives the screen's pixels per inch.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0F;
        this.physicalCoeff = ppi;
        this.flingDeceleration = this.computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    private float computeDeceleration(float friction) {
        return 386.0878F * this.physicalCoeff * friction;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final int getCurrX() {
        return currX;
    }

    public final int getFinalX() {
        return finalX;
    }

    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        } else {
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            // A call at or after duration snaps to the final position and sets finished, yet still
            // returns true; only the next call returns false.
            if (timePassed < duration) {
                float x;
                int index;
                float distanceCoef;
                float timeCoef;
                switch (mode) {
                    case 0:
                        // Example: startScroll(0, 0, 200, 0, 250) with no interpolator, at 125 ms,
                        // gives x = 0.5. viscousFluid returns about 0.969, so currX = round(193.8)
                        // = 194.
                        x = timePassed * durationReciprocal;
                        if (interpolator == null)
                            x = viscousFluid(x);
                        else
                            x = interpolator.getInterpolation(x);

                        currX = startX + Math.round(x * deltaX);
                        currY = startY + Math.round(x * deltaY);
                        break;
                    case 1:
                        // Because timePassed < duration, x < 1 and index is at most 99, so index +
                        // 1 stays inside the 101-entry table.
                        x = (float) timePassed / duration;
                        index = (int) (100.0F * x);
                        distanceCoef = SPLINE_POSITION[index];
                        timeCoef = index / 100.0F;
                        float distanceCoef1;
                        // Linear blend between neighbouring samples: x = 0.255 gives index 25 and
                        // timeCoef 0.5, which lands halfway between entries 25 and 26.
                        timeCoef = (x - timeCoef) / ((index + 1) / 100.0F - timeCoef);
                        distanceCoef1 = SPLINE_POSITION[(index + 1)];
                        distanceCoef += timeCoef * (distanceCoef1 - distanceCoef);

                        currX = startX + Math.round(distanceCoef * (finalX - startX));
                        // Clamped into [minX, maxX], and Y likewise. Reaching both final values
                        // ends the scroll before its duration runs out.
                        currX = Math.min(currX, maxX);
                        currX = Math.max(currX, minX);

                        currY = startY + Math.round(distanceCoef * (finalY - startY));
                        currY = Math.min(currY, maxY);
                        currY = Math.max(currY, minY);

                        if (currX == finalX && currY == finalY) {
                            finished = true;
                        }

                        break;
                }

            } else {
                currX = finalX;
                currY = finalY;
                finished = true;
            }

            return true;
        }
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0F / (float) this.duration;
    }

    /**
     * A piecewise curve on x scaled by START_TENSION. Below 1 it is x - (1 - e^-x). Above 1 it
     * approaches 1 exponentially, starting from 0.36787945, the first piece's value at 1, so the
     * two pieces meet.
     */
    static float viscousFluid(float x) {
        float y;
        x *= START_TENSION;
        if (x < 1.0F) {
            y = x - (1.0F - (float) Math.exp(-x));
        } else {
            float start = 0.36787945F;
            y = start + (1.0F - (float) Math.exp(1.0F - x)) * (1.0F - start);
        }
        return y * splineScale;
    }

    public void abortAnimation() {
        currX = finalX;
        currY = finalY;
        finished = true;
    }
}
