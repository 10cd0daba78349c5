/*
 * Animation listener for a MobileAccelerateAnimView. Only the end of the animation is handled
 * here.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tordabex.accelerate.component.MobileAccelerateAnimView;

/**
 * The left image stays hidden once it has faded.
 */
public class FadeAnimListener extends AnimStateListener {
	final MobileAccelerateAnimView view;

	public FadeAnimListener(MobileAccelerateAnimView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE rather than GONE, so the image keeps its space in the layout and nothing
		// around it shifts.
		MobileAccelerateAnimView.getLeftImage(view).setVisibility(View.INVISIBLE);
	}
}
