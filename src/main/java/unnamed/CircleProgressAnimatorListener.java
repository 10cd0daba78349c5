/*
 * Watches a progress animation and acts only when it ends, posting a reset runnable to the main
 * handler. Start, cancel and repeat events do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.assistant.component.CircleProgress;
import com.tencent.assistant.utils.HandlerUtils;

public class CircleProgressAnimatorListener implements Animator.AnimatorListener
{

	CircleProgress progress;

	public CircleProgressAnimatorListener(CircleProgress circleProgress)
	{
		this.progress = circleProgress;
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		// Posting puts the color update on the main thread's queue instead of running it inside
		// the animator callback.
		HandlerUtils.getMainHandler().post(new CircleProgressResetRunnable(this));
	}

	@Override
	public void onAnimationCancel(Animator animator)
	{
	}

	@Override
	public void onAnimationRepeat(Animator animator)
	{
	}

}
