/*
 * Eases in and out as (1 - cos(pi*t))/2, so 0.5 maps to 0.5.
 */
package unnamed;

import android.view.animation.Interpolator;

class SineEaseInterpolator implements Interpolator {
   public float getInterpolation(float input) {
      return (float)(Math.sin(3.141592653589793D * (double)input - 1.5707963267948966D) * 0.5D + 0.5D);
   }
}
