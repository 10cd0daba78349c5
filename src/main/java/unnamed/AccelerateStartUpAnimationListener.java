/*
 * Listens to the container's startup animation, which AccelerateProgressEndListener starts. When
 * the animation ends, it sets the finished-scanning flag on the owner's view and then requests a
 * new layout of the container.
 */
package unnamed;

import com.tordabex.accelerate.component.TxManagerCommContainView;
import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.tencent.assistant.utils.XLog;

class AccelerateStartUpAnimationListener implements TxManagerCommContainView.TxAnimatorListener {
	final AccelerateProgressEndListener owner;

	AccelerateStartUpAnimationListener(AccelerateProgressEndListener owner) {
		this.owner = owner;
	}

	/**
	 * Nothing needs to happen when the animation starts.
	 */
	@Override
	public void onAnimationStart() {
	}

	@Override
	public void onAnimationEnd() {
		XLog.debug("AccelerateContentView", "mManagerCommContainView onAnimationEnd");
		AccelerateContentView.setFinishedScanning(owner.view, true);
		// The request comes after the flag is set, so any layout pass it triggers already sees
		// scanning as finished.
		AccelerateContentView.getContainer(owner.view).requestLayout();
	}
}
