package unnamed;

import android.view.animation.Animation;

import com.tordabex.accelerate.component.TxManagerCommContainView;

/**
 * End of the height animation used before API 14: the top view gets its final size, as
 * TxManagerAnimatorListener does for the animator path.
 */
public class HeightAnimationListener implements Animation.AnimationListener {
	final TxManagerCommContainView view;

	public HeightAnimationListener(TxManagerCommContainView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		TxManagerCommContainView.restoreTopViewSize(view);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
