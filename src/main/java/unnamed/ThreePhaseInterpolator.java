package unnamed;

import android.view.animation.Interpolator;

public class ThreePhaseInterpolator implements Interpolator {
   private static final SineEaseInterpolator sineInterpolator = new SineEaseInterpolator();

   // Rises during the first third, holds at 1 in the middle third, falls back during the last third.
   public float getInterpolation(float input) {
      float value = 1.0F;
      if(input < 0.33333334F) {
         value = sineInterpolator.getInterpolation(3.0F * input);
      } else if(input > 0.6666667F) {
         // Maps input 2/3..1 onto 0..1 for the falling phase; at input 1 the ease gives 1, so the
         // value ends at 0.
         value = 1.0F - sineInterpolator.getInterpolation((0.33333334F + input - 1.0F) * 3.0F);
      }

      return value;
   }
}
