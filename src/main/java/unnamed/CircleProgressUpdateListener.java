/*
 * Pushes each animated value into the progress color on every animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.assistant.component.CircleProgress;

public class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

	CircleProgress progress;

	public CircleProgressUpdateListener(CircleProgress circleProgress)
	{
		this.progress = circleProgress;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The cast expects the animator to produce Integer values; any other value type throws
		// ClassCastException.
		CircleProgress.setProgressColorOf(this.progress, ( (Integer) animation.getAnimatedValue()).intValue());
	}

}
