package com.tordabex.accelerate.component;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;

/**
 * A ScaleAnimation that also reweights the top and bottom containers on every frame.
 */
public class TxManagerCommContainView$HeightAnimation extends ScaleAnimation {
	final TxManagerCommContainView container;
	public TxManagerCommContainView$HeightAnimation(TxManagerCommContainView container, float fromx
			, float tox, float fromy, float toy, int pivotXType,
			float pivotXValue, int pivotYType, float pivotYValue) {
		super(fromx, tox, fromy, toy, pivotXType,
				pivotXValue, pivotYType, pivotYValue);
		this.container = container;
	}
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {// 修改顶部和底部的大小
		// Bottom share grows linearly with time. At 0.5 with an up share of 0.6, the bottom weight
		// is 0.3 and the top weight is 0.7.
		float bottomSize = interpolatedTime * com.tordabex.accelerate.component.TxManagerCommContainView.getBottomHeightPercentUp();
		LinearLayout.LayoutParams topparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		topparams.weight = 1.0f - bottomSize;
		LinearLayout.LayoutParams bottomparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		bottomparams.weight = bottomSize;
		float topHeight =  com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).getMeasuredHeight();
		// Free space above the centred child. Once it drops below marginThreshold, the child is
		// re-centred at topViewSize, and only once because needsTopReset is cleared.
		float marginTop = (topHeight - ViewUtils.dip2px(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getTopViewSize(container))) / 2;
		View child = com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).getChildAt(0);
		XLog.d("Kestrelyy", "topHeight = " + topHeight + " marginTop = ");
		if (marginTop < ViewUtils.dip2px(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getMarginThreshold(container)) && com.tordabex.accelerate.component.TxManagerCommContainView.getNeedsTopReset(container)) {
			XLog.d("Kestrelyy", "topHeight = " + topHeight + " marginTop = ");
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).getChildAt(0).getLayoutParams();
			lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
			lp2.width = ViewUtils.dip2px(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getTopViewSize(container));
			lp2.height = ViewUtils.dip2px(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getTopViewSize(container));
			lp2.topMargin = 0;
			lp2.bottomMargin = 0;
			child.setLayoutParams(lp2);
			com.tordabex.accelerate.component.TxManagerCommContainView.setNeedsTopReset(container,false);
		}
		com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).setLayoutParams(topparams);
		com.tordabex.accelerate.component.TxManagerCommContainView.getBottomContainer(container).setLayoutParams(bottomparams);
		// Applies the actual scale matrix after the weights change.
		super.applyTransformation(interpolatedTime, t);
	}
}
