/*
 * When the progress result view finishes animating, starts the container's startup animation with
 * a listener that marks scanning as finished when that animation ends.
 */
package unnamed;

import com.tordabex.accelerate.component.ProgressResultView;
import com.tordabex.accelerate.support.view.AccelerateContentView;

public class AccelerateProgressEndListener implements ProgressResultView.AnimationEndListener {
	final AccelerateContentView view;

	public AccelerateProgressEndListener(AccelerateContentView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd() {
		AccelerateContentView.getContainer(view).startUpAnimation(new AccelerateStartUpAnimationListener(this));
	}
}
