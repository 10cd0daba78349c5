/*
 * Run on the main handler after the animation ends; it calls updateProgressColorOf with false on
 * the progress it reaches through the listener's field.
 */
package unnamed;

import com.tencent.assistant.component.CircleProgress;

final class CircleProgressResetRunnable implements Runnable
{

	CircleProgressAnimatorListener listener;

	CircleProgressResetRunnable(CircleProgressAnimatorListener circleProgressAnimatorListener)
	{
		this.listener = circleProgressAnimatorListener;
	}

	@Override
	public void run()
	{
		CircleProgress.updateProgressColorOf(listener.progress, false);
	}

}
