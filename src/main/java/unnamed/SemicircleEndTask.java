/*
 * Runnable, posted when the animation ends, that calls updateFillColor with true on the listener's
 * SemicircleView.
 */
package unnamed;

import com.tencent.assistant.component.SemicircleView;

class SemicircleEndTask implements Runnable {
	final SemicircleAnimatorListener listener;
	
	SemicircleEndTask(SemicircleAnimatorListener animatorListener) {
		listener = animatorListener;
	}

	@Override
	public void run() {
		SemicircleView.updateFillColor(listener.semicircleView, true);
	}
}
