/*
 * Checks that discoverOnMainThread returns when the main thread handles its request before the
 * calling thread starts waiting. The test forces that order by holding the discover's lock while
 * it runs the main looper, then gives the caller a bounded time to finish.
 */
package com.tencent.assistant.manager.notification;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStyleDiscoverTest {

    /** The caller returns even when the main thread handles the request before the caller waits. */
    @Test
    public void mainThreadDiscoveryReturnsWhenHandledBeforeTheWait() throws Exception {
        final NotificationStyleDiscover discover =
                new NotificationStyleDiscover(RuntimeEnvironment.getApplication(), true);
        Thread caller = new Thread() {
            public void run() {
                discover.discoverOnMainThread();
            }
        };
        // A daemon thread, so a caller stuck in its wait does not keep the JVM alive after the
        // test fails.
        caller.setDaemon(true);
        // While the test holds discover.lock, the caller blocks when it tries to take it, which
        // shows as state BLOCKED. Idling the main looper at that point handles the request before
        // the caller can reach its wait.
        synchronized (discover.lock) {
            caller.start();
            while (caller.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lock is released, up to 100 rounds of idling plus a 20 ms join give the caller
        // about 2 s to return.
        for (int i = 0; i < 100 && caller.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(20);
        }
        assertFalse("caller still waits", caller.isAlive());
    }
}
