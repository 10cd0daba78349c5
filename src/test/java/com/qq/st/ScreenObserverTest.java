/*
 * Runs ScreenObserver against real system broadcasts in a Robolectric application. A listener
 * records each callback in a list. Two broadcasts are delivered, then the observer unregisters,
 * and a third broadcast must reach no one.
 */
package com.qq.st;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An activity's screen observer hears the screen going off and on until it unregisters. */
@RunWith(RobolectricTestRunner.class)
public class ScreenObserverTest {

    @Test
    public void listenerHearsScreenChangesUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<String>();
        // Nothing else registers a receiver before the broadcasts, so the observer must start
        // listening as soon as it is constructed.
        ScreenObserver observer = new ScreenObserver(app);
        observer.setListener(new ScreenObserver.ScreenStateUpdateListener() {
            @Override
            public void onScreenOn() {
                heard.add("on");
            }

            @Override
            public void onScreenOff() {
                heard.add("off");
            }
        });

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Broadcasts are queued on the paused main looper. Idling it here delivers the first two
        // before unregister; without it, all three would be dispatched afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        observer.unregister();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // This idle dispatches the third broadcast. Without it, the size check would pass even if
        // unregister did nothing.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals("off", heard.get(0));
        assertEquals("on", heard.get(1));
    }
}
