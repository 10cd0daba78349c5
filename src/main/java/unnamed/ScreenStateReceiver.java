/*
 * Forwards screen-on and screen-off broadcasts to the listener held by the given ScreenObserver.
 * Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.st.ScreenObserver;

public class ScreenStateReceiver extends BroadcastReceiver {

    final ScreenObserver observer;

    private String action;

    private ScreenStateReceiver(ScreenObserver screenObserver) {
        this.action = null;
        this.observer = screenObserver;
    }

    public ScreenStateReceiver(ScreenObserver screenObserver, ScreenStateReceiverAccess access) {
        this(screenObserver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action of the latest broadcast is kept in a field and replaced each time a broadcast
        // arrives.
        this.action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(this.action)) {
            ScreenObserver.getScreenListener(this.observer).onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(this.action)) {
            ScreenObserver.getScreenListener(this.observer).onScreenOff();
        }
    }
}
