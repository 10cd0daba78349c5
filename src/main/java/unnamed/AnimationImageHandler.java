/*
 * Routes messages for an AnimationImageView: what 0 forwards a click to the view's click listener,
 * and what 1 advances the animation frame.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.component.AnimationImageView;

public class AnimationImageHandler extends Handler {
    final AnimationImageView imageView;

    public AnimationImageHandler(AnimationImageView animationImageView) {
        this.imageView = animationImageView;
    }

    @Override
    public void handleMessage(Message message) {
        // The click is passed on only when a listener is registered, and any other what value is
        // ignored.
        if (message.what == 0) {
            if (AnimationImageView.getClickListener(this.imageView) != null) {
                AnimationImageView.getClickListener(this.imageView).onClick(this.imageView);
            }
        } else if (message.what == 1) {
            AnimationImageView.updateFrame(this.imageView);
        }
    }
}
