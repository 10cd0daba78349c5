/*
 * On each animation frame, moves the boundary between the container's top and bottom areas by
 * pixel height and shrinks the top area once space gets tight. Both areas share the container
 * height minus the footer, with the top taking the fraction (1 - value). When the space left
 * around the top view drops below the margin threshold, it centres the image once, guarded by the
 * reset flag, and scales the top area down toward the top scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tordabex.accelerate.component.TxManagerCommContainView;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;

public class TxManagerHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final TxManagerCommContainView view;
	final View target;

	public TxManagerHeightUpdateListener(TxManagerCommContainView view, View target) {
		this.view = view;
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = ((Float) animation.getAnimatedValue()).floatValue();
		LinearLayout.LayoutParams topZoneParams = (LinearLayout.LayoutParams) TxManagerCommContainView.getTopContainer(view).getLayoutParams();
		int footerHeight = TxManagerCommContainView.getFooterContainer(view).getMeasuredHeight();
		// Before the footer has been measured its height reads 0, so 80 dp is used instead.
		if (footerHeight == 0) {
			footerHeight = ViewUtils.dipToPx(view.getContext(), 80.0F);
		}
		// For example, with a 1000 px container, a 200 px footer and value 0.25, top = 800 * 0.75
		// = 600 and bottom = 800 - 600 = 200. Working out the bottom by subtraction keeps the sum
		// at 800 even when the cast truncates.
		topZoneParams.height = (int) (((float) (view.getMeasuredHeight() - footerHeight)) * (1.0F - value));
		LinearLayout.LayoutParams bottomZoneParams = (LinearLayout.LayoutParams) TxManagerCommContainView.getBottomContainer(view)
				.getLayoutParams();
		bottomZoneParams.height = (view.getMeasuredHeight() - footerHeight) - topZoneParams.height;
		// This is the top area's last measured height, not the height just computed, so the margin
		// check runs one layout pass behind.
		float topHeight = (float) TxManagerCommContainView.getTopContainer(view).getMeasuredHeight();
		// Half of the space the top area leaves beyond the top view's size, which is the margin
		// above and below a centred view.
		float viewMargin = (topHeight - ((float) ViewUtils
				.dipToPx(view.getContext(), TxManagerCommContainView.getTopViewSize(view)))) / 2.0F;
		XLog.debug("TxManagerCommContainView", "topHeight = " + topHeight + " marginTop = " + viewMargin);
		if (viewMargin < ((float) ViewUtils.dipToPx(view.getContext(), TxManagerCommContainView.getMarginThreshold(view)))) {
			View image = TxManagerCommContainView.getTopContainer(view).getChildAt(0);
			// Runs once: the flag is cleared after the image is laid out centred (rule 13,
			// CENTER_IN_PARENT) at the top view size with no vertical margins.
			if (TxManagerCommContainView.getNeedsTopReset(view)) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
				params.addRule(13);
				params.width = ViewUtils
						.dipToPx(view.getContext(), TxManagerCommContainView.getTopViewSize(view));
				params.height = ViewUtils
						.dipToPx(view.getContext(), TxManagerCommContainView.getTopViewSize(view));
				params.topMargin = 0;
				params.bottomMargin = 0;
				image.setLayoutParams(params);
				TxManagerCommContainView.setNeedsTopReset(view, false);
			}
			// The scale falls linearly from 1 at value 0 to the top scale when value equals
			// getBottomHeightPercentUp. For example, percent 0.5, top scale 0.6 and value 0.25
			// give 1 - 0.5 * 0.4 = 0.8.
			float scale = 1.0F - (value / TxManagerCommContainView.getBottomHeightPercentUp()) * (1.0F - TxManagerCommContainView.getTopScale(view));
			XLog.debug("TxManagerCommContainView", "value = " + value + " scale = " + scale);
			TxManagerCommContainView.getTopContainer(view).setScaleX(scale);
			TxManagerCommContainView.getTopContainer(view).setScaleY(scale);
		}
		// The params objects are set again so the changed heights take effect in a new layout.
		TxManagerCommContainView.getTopContainer(view).setLayoutParams(topZoneParams);
		TxManagerCommContainView.getBottomContainer(view).setLayoutParams(bottomZoneParams);
	}
}
