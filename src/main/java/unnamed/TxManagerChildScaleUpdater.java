/*
 * On each animation frame, sets both scale axes of every child in the container's top area to the
 * animator's current value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.tordabex.accelerate.component.TxManagerCommContainView;

public class TxManagerChildScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
	final TxManagerCommContainView view;

	public TxManagerChildScaleUpdater(TxManagerCommContainView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, for example from ofFloat. A value of 0.5 draws
		// each child at half size around its pivot.
		float value = ((Float) animation.getAnimatedValue()).floatValue();
		int childSize = TxManagerCommContainView.getTopContainer(view).getChildCount();
		if (childSize > 0) {
			for (int i = 0; i < childSize; i++) {
				View child = TxManagerCommContainView.getTopContainer(view).getChildAt(i);
				child.setScaleX(value);
				child.setScaleY(value);
			}
		}
	}
}
