/*
 * Decodes the default splash drawable off the UI thread and hands the result to SplashActivity. It
 * then sends message 1000 to the splash handler so the UI side can show the image.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.SplashActivity;
import com.tencent.assistant.utils.ImageUtils;
import com.tencent.qqappmarket.hd.R;

public class SplashImageLoadThread extends Thread {
    final SplashActivity activity;

    public SplashImageLoadThread(SplashActivity splashActivity, String threadName) {
        super(threadName);
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Any Throwable, including an out-of-memory error, stores null instead; message 1000 is
        // sent either way, so the handler then starts the main page rather than waiting.
        try {
            SplashActivity.setSplashBitmap(this.activity, ImageUtils.decodeResource(AstApp.getInstanceBlocking().getResources(), R.drawable.splash_default, options, 0));
        } catch (Throwable th) {
            SplashActivity.setSplashBitmap(this.activity, null);
        }
        SplashActivity.getSplashHandler(this.activity).sendMessage(Message.obtain(SplashActivity.getSplashHandler(this.activity), 1000));
    }
}
