/*
 * Handles message 1000, which SplashImageLoadThread sends after its decode attempt. A usable
 * bitmap is shown, and the skip runnable is scheduled to start the main page after 2000 ms;
 * otherwise the main page starts at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.activity.SplashActivity;
import com.tencent.assistant.utils.HandlerUtils;

public class SplashHandler extends Handler {
    final SplashActivity activity;

    public SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                // The bitmap must be present and not recycled, and the image view must exist; a
                // failed decode leaves the bitmap null and lands in the branch below.
                if (SplashActivity.getSplashBitmap(this.activity) != null && !SplashActivity.getSplashBitmap(this.activity).isRecycled() && SplashActivity.getSplashImageView(this.activity) != null) {
                    SplashActivity.getSplashImageView(this.activity).setImageBitmap(SplashActivity.getSplashBitmap(this.activity));
                    SplashActivity.setSplashShown(this.activity, true);
                    HandlerUtils.getMainHandler().postDelayed(SplashActivity.getSkipRunnable(this.activity), 2000);
                }
                if (!SplashActivity.isSplashShown(this.activity)) {
                    this.activity.startMainPage();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
