/*
 * Forwards the end of an animation to the end callback of a MobileAccelerateAnimView, if the view
 * has one set.
 */
package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.component.MobileAccelerateAnimView;

public class AccelerateAnimEndListener extends AnimStateListener {
	final MobileAccelerateAnimView view;

	public AccelerateAnimEndListener(MobileAccelerateAnimView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The callback is fetched again for the call, so it is looked up twice for each animation
		// end.
		if (MobileAccelerateAnimView.getEndCallback(view) != null) {
			MobileAccelerateAnimView.getEndCallback(view).onEndAnimationFinish();
		}
	}
}
