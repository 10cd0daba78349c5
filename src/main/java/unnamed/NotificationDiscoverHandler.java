/*
 * Runs notification style discovery on the looper's thread when message 1127 arrives, then wakes
 * every thread waiting on the discoverer's lock; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.manager.notification.NotificationStyleDiscover;

public class NotificationDiscoverHandler extends Handler {
    final NotificationStyleDiscover discoverer;

    public NotificationDiscoverHandler(NotificationStyleDiscover discoverer,
            Looper looper) {
        super(looper);
        this.discoverer = discoverer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1127:
                discoverer.discoverStyle(AstApp.getInstanceBlocking(), true);
                // notifyAll requires holding the monitor, hence the synchronized block. Waiters
                // are released only after discoverStyle has returned.
                synchronized (discoverer.lock) {
                    discoverer.lock.notifyAll();
                }
        }
    }
}
