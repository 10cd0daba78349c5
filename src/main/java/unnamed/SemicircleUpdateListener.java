/*
 * Copies each frame value produced by a ValueAnimator into the SemicircleView's current fill
 * color.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.assistant.component.SemicircleView;

public class SemicircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SemicircleView semicircleView;
	
	public SemicircleUpdateListener(SemicircleView circleView) {
		semicircleView = circleView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Integer values, such as those from an int or ARGB animator, or
		// this cast throws.
		Integer value = (Integer)animation.getAnimatedValue();
        SemicircleView.setCurrentFillColor(semicircleView, value.intValue());
	}
}
