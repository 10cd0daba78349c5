/*
 * Animation listener for the flying icon on MainFrameActivity. Only the end event acts; start and
 * repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.assistant.activity.MainFrameActivity;

/**
 * Hides the fly copy of the icon once it has reached the task center.
 */
public class MainFrameAnimEndCallback implements Animation.AnimationListener {

    final MainFrameActivity activity;

    public MainFrameAnimEndCallback(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The fly view is fetched on each call and skipped when null. GONE also frees its layout
        // space.
        if (MainFrameActivity.getFlyImageView(activity) != null) {
            MainFrameActivity.getFlyImageView(activity).clearAnimation();
            MainFrameActivity.getFlyImageView(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
