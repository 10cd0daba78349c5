package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.component.MobileAccelerateAnimView;

/**
 * When the right image's slide ends, the left image fades.
 */
public class SlideAnimListener extends AnimStateListener {
	final MobileAccelerateAnimView view;

	public SlideAnimListener(MobileAccelerateAnimView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		MobileAccelerateAnimView.getLeftImage(view).startAnimation(MobileAccelerateAnimView.getFadeAnim(view));
	}
}
