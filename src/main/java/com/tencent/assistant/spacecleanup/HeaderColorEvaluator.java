/*
 * Turns an animation progress into a colour that blends between two colours over only a sub-range
 * of that progress. Before the range it holds the start colour, and after it the end colour.
 */
package com.tencent.assistant.spacecleanup;

import android.animation.ArgbEvaluator;

public class HeaderColorEvaluator extends ArgbEvaluator {

    private int startColor;
    private int endColor;
    private float startFraction;
    private float endFraction;

    public HeaderColorEvaluator(int startColor, int endColor,
            float startFraction, float endFraction) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }

    public int getColor(float fraction) {
        // Clamp into the window first, so progress outside it pins to the matching end colour.
        fraction = fraction > endFraction ? endFraction : (fraction < startFraction ? startFraction
                : fraction);
        // Rescale to 0..1 inside the window. For example, start 0.2, end 0.6 and fraction 0.4 give
        // 0.5. An empty or inverted window yields 0, which is the start colour.
        fraction = (endFraction - startFraction) > 0 ? (fraction - startFraction)
                / (endFraction - startFraction) : 0;
        return (Integer) evaluate(fraction, startColor, endColor);
    }
}
