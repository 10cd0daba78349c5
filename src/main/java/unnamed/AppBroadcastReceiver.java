/*
 * A broadcast receiver that is built with, and keeps a reference to, the application instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.AppService.AstApp;

public class AppBroadcastReceiver extends BroadcastReceiver {

    final AstApp app;

    public AppBroadcastReceiver(AstApp astApp) {
        this.app = astApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
