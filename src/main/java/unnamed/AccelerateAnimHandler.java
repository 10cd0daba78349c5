/*
 * Handles messages for the accelerate activity. A message whose what is 1314 ends the clean
 * animation on the activity's animation view, and the handler ignores any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;

public class AccelerateAnimHandler extends Handler {
    final MobileAccelerateAnimActivity activity;

    public AccelerateAnimHandler(MobileAccelerateAnimActivity mobileAccelerateAnimActivity) {
        this.activity = mobileAccelerateAnimActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1314:
                MobileAccelerateAnimActivity.getAnimView(this.activity).endCleanAnimation();
            default:
        }
    }
}
