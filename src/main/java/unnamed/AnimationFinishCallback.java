/*
 * When the end animation of the accelerate screen finishes, marks the activity's task as ended and
 * then starts the result animation, both through static accessors on the activity.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;
import com.tordabex.accelerate.component.MobileAccelerateAnimView.OnEndAnimationFinishCallback;
import com.tencent.assistant.utils.XLog;

public class AnimationFinishCallback implements OnEndAnimationFinishCallback {
    final MobileAccelerateAnimActivity activity;

    public AnimationFinishCallback(MobileAccelerateAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEndAnimationFinish() {
        XLog.debug("avery", "onEndAnimationFinish..");
        // The task-end flag is set first, so it is already true when the result animation starts.
        MobileAccelerateAnimActivity.setTaskEnd(activity, true);
        MobileAccelerateAnimActivity.startResultAnimation(activity);
    }
}
