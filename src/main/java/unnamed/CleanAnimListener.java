package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.component.MobileAccelerateAnimView;

/**
 * When the clean animation of the whole view ends, the right image slides.
 */
public class CleanAnimListener extends AnimStateListener {
	final MobileAccelerateAnimView view;

	public CleanAnimListener(MobileAccelerateAnimView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		MobileAccelerateAnimView.getRightImage(view).startAnimation(MobileAccelerateAnimView.getSlideAnim(view));
	}
}
