/*
 * Shows a short toast with the launch-app-failed text, using the application instance from
 * getInstanceBlocking as the context. Toast needs a Looper on the calling thread.
 */
package unnamed;

import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.tencent.qqappmarket.hd.R;

/**
 * Toast提示任务
 */
public final class ToastRunnable implements Runnable {

    @Override
    public void run() {
        Toast.makeText(AstApp.getInstanceBlocking(), 
                AstApp.getInstanceBlocking().getText(R.string.toast_launch_app_failed), 
                Toast.LENGTH_SHORT).show();
    }
}
