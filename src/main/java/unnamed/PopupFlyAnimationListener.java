/*
 * Chains a second animation onto a popup's fly view. When the first animation ends, the view
 * shrinks from 1.5x scale to nothing while following a parabola from the start point to the target
 * point, both over 400 ms. Each location array holds x at index 0 and y at index 1, and both are
 * read only at that moment. If the activity supplies its own fly animation listener, it is
 * attached to the new set.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.tencent.assistant.activity.PopupActivityBase;
import com.tencent.assistant.activity.fragment.anim.ParabolaAnimation;
import com.tencent.assistant.utils.ViewUtils;

public class PopupFlyAnimationListener implements Animation.AnimationListener {
    final PopupActivityBase activity;
    final int[] targetLocation;
    final int[] startLocation;

    public PopupFlyAnimationListener(PopupActivityBase popupActivityBase, int[] targetLocation, int[] startLocation) {
        this.activity = popupActivityBase;
        this.targetLocation = targetLocation;
        this.startLocation = startLocation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Nothing runs while flyView is null.
        if (this.activity.flyView != null) {
            this.activity.flyView.clearAnimation();
            int statusBarHeight = ViewUtils.getStatusBarHeight(this.activity);
            int deltaX = this.targetLocation[0] - this.startLocation[0];
            // The status bar height is taken off the vertical offset; for example a target of
            // (300, 500), a start of (100, 100) and a 50 px bar give deltaX 200 and deltaY 350.
            int deltaY = (this.targetLocation[1] - this.startLocation[1]) - statusBarHeight;
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 0.0f, 1.5f, 0.0f);
            scaleAnimation.setDuration(400);
            animationSet.addAnimation(scaleAnimation);
            ParabolaAnimation parabolaAnimation = new ParabolaAnimation(0.0f, deltaX, 0.0f, deltaY);
            parabolaAnimation.setDuration(400);
            parabolaAnimation.setInterpolator(this.activity, android.R.anim.accelerate_interpolator);
            // With fill disabled, the view returns to its normal position and size once the flight
            // ends rather than staying shrunk.
            animationSet.setFillAfter(false);
            animationSet.setFillEnabled(false);
            animationSet.addAnimation(parabolaAnimation);
            this.activity.flyView.startAnimation(animationSet);
            if (PopupActivityBase.getFlyAnimationListener(this.activity) != null) {
                animationSet.setAnimationListener(PopupActivityBase.getFlyAnimationListener(this.activity));
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
