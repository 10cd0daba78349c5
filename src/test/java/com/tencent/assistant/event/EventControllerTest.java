/*
 * Registers a UIEventListener for event 1033 on the EventController singleton and sends 1033, the
 * neighbouring UI event 1034, and 3033. Only 1033 should reach the listener, which is removed at
 * the end so it gets no events in later tests.
 */
package com.tencent.assistant.event;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UI events (1001-1999) reach the UI listeners registered for them, and only those. */
@RunWith(RobolectricTestRunner.class)
public class EventControllerTest {

    @Test
    public void uiEventReachesItsListener() {
        final List<Integer> received = new ArrayList<Integer>();
        UIEventListener listener = new UIEventListener() {
            @Override
            public void handleUIEvent(Message msg) {
                received.add(msg.what);
            }
        };
        EventController controller = EventController.getInstance();
        controller.addUIListener(1033, listener);

        controller.onEvent(Message.obtain(null, 1033));
        controller.onEvent(Message.obtain(null, 1034));
        // 3033 lies outside the 1001-1999 range of UI events.
        controller.onEvent(Message.obtain(null, 3033));

        // The checks run straight after onEvent with no looper idling, so delivery must happen
        // within onEvent itself.
        assertEquals(1, received.size());
        assertEquals(1033, (int) received.get(0));
        controller.removeUIListener(1033, listener);
    }
}
