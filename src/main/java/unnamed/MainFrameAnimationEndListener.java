/*
 * Chains a second step onto a finished animation of MainFrameActivity's flying image view. On end,
 * it clears the old animation and starts a 300 ms parabolic translation built from the stored
 * start and end screen positions. It then reuses the activity's end listener for the new
 * animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.activity.fragment.anim.ParabolaAnimation;
import com.tencent.assistant.utils.ViewUtils;

public class MainFrameAnimationEndListener implements Animation.AnimationListener {

	final MainFrameActivity activity;
	final int[] startPosition;
	final int[] endPosition;
	
	public MainFrameAnimationEndListener(MainFrameActivity activity, int[] sp, int[] ep) {
		this.activity = activity;
		this.startPosition = sp;
		this.endPosition = ep;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (MainFrameActivity.getFlyImageView(activity) != null) {
			MainFrameActivity.getFlyImageView(activity).clearAnimation();
			
			// Both positions are two-element arrays with x at index 0 and y at index 1. The status
			// bar height is subtracted from the y offset only.
			int statusBarHeight = ViewUtils.getStatusBarHeight(activity);
					
			// For example, a start of (400, 900), an end of (100, 50) and a 50 px status bar give
			// an offset of (300, 800), applied relative to the view's current place.
			int xDestination = startPosition[0] - endPosition[0];
			int yDestination = startPosition[1] - endPosition[1] - statusBarHeight;
			
			AnimationSet set = new AnimationSet(true);
			// 创建位移动画
			ParabolaAnimation translationAnimation = new ParabolaAnimation(0f,
					xDestination, 0f, yDestination);
			translationAnimation.setDuration(300);
			translationAnimation.setInterpolator(activity,
					android.R.anim.accelerate_interpolator);
			// With fill disabled, the view returns to its laid-out position once the flight ends.
			set.setFillAfter(false);
			set.setFillEnabled(false);
			set.addAnimation(translationAnimation);
			MainFrameActivity.getFlyImageView(activity).startAnimation(set);
			
			if (MainFrameActivity.getAnimEndListener(activity) != null) {
				set.setAnimationListener(MainFrameActivity.getAnimEndListener(activity));
			}
		}			
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
