/*
 * Implements the platform's service-connection callbacks and keeps a reference to the application
 * instance passed to its constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qq.AppService.AstApp;

public class AppServiceConnection implements ServiceConnection {

    final AstApp app;

    public AppServiceConnection(AstApp astApp) {
        this.app = astApp;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }
}
