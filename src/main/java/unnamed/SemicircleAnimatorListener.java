/*
 * Animator listener for a SemicircleView that acts only when an animation ends. It then posts
 * SemicircleEndTask to the main handler, which updates the view's fill color; start, cancel and
 * repeat are ignored.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.assistant.component.SemicircleView;
import com.tencent.assistant.utils.HandlerUtils;

public class SemicircleAnimatorListener implements Animator.AnimatorListener {
	final SemicircleView semicircleView;
	
	public SemicircleAnimatorListener(SemicircleView circleView) {
		semicircleView = circleView;
	}

	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
        // A cancelled animation also reaches this point, because Android calls onAnimationEnd
        // after onAnimationCancel.
        HandlerUtils.getMainHandler().post(new SemicircleEndTask(this));
	}

	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationRepeat(Animator animation) {}
}
