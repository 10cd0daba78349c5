/*
 * On each animation frame, splits the container's height between its top and bottom areas by
 * layout weight: the bottom area gets the animated value as its weight and the top area gets the
 * rest.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.tordabex.accelerate.component.TxManagerCommContainView;
import com.tencent.assistant.utils.XLog;

public class TxManagerDownAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
	final TxManagerCommContainView view;

	public TxManagerDownAnimationUpdater(TxManagerCommContainView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = ((Float) animation.getAnimatedValue()).floatValue();
		// A height of 0 with a weight makes LinearLayout share the space by weight. For example,
		// value 0.3 gives the top weight 0.7 and the bottom 0.3, so the bottom grows as the value
		// rises. New params are built on every frame, so any margins the areas had are dropped.
		LinearLayout.LayoutParams topZoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		topZoneParams.weight = 1.0F - value;
		LinearLayout.LayoutParams bottomZoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		bottomZoneParams.weight = value;
		XLog.debug("TxManagerCommContainView", "startDownAnimation value = " + value);
		TxManagerCommContainView.getTopContainer(view).setLayoutParams(topZoneParams);
		TxManagerCommContainView.getBottomContainer(view).setLayoutParams(bottomZoneParams);
	}
}
