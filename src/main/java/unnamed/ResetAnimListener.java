/*
 * Listens to an animation of the accelerate view and, when it ends, sets the view's left and right
 * images back to VISIBLE.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tordabex.accelerate.component.MobileAccelerateAnimView;

/**
 * After the reset animation both images are shown again.
 */
public class ResetAnimListener extends AnimStateListener {
	final MobileAccelerateAnimView view;

	public ResetAnimListener(MobileAccelerateAnimView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Both images are set to VISIBLE one after the other in the same call.
		MobileAccelerateAnimView.getLeftImage(view).setVisibility(View.VISIBLE);
		MobileAccelerateAnimView.getRightImage(view).setVisibility(View.VISIBLE);
	}
}
