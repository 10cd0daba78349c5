package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.assistant.activity.MainFrameActivity;

/**
 * Shows the fly copy of the icon as its animation starts; it waits invisible until then.
 */
public class MainFrameAnimStartListener implements Animation.AnimationListener {

    final MainFrameActivity activity;

    public MainFrameAnimStartListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (MainFrameActivity.getFlyImageView(activity) != null) {
            MainFrameActivity.getFlyImageView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
