/*
 * Delivers view-invalidation messages either at once or later, depending on a readiness check that
 * subclasses define. Messages that arrive while not ready go into a synchronized
 * first-in-first-out list. After sendEmptyMessage or sendMessage handles a message while ready,
 * that list is drained in arrival order. The dispatch variants post work to the main-thread
 * handler, using runnables that receive this object.
 */
package com.tencent.assistant.component.invalidater;

import com.tencent.assistant.utils.HandlerUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.InvalidateRunnable;
import unnamed.MessageDispatchRunnable;

public abstract class CommonViewInvalidater implements IViewInvalidater {

    /**
     * Shared queue, also reachable through the static getPendingMessages; synchronizedList guards
     * single calls, not a whole drain loop.
     */
    private List pendingMessages = Collections.synchronizedList(new LinkedList());

    public static List getPendingMessages(CommonViewInvalidater invalidater) {
        return invalidater.pendingMessages;
    }

    // Whether messages may be handled right now; otherwise they are queued
    public abstract boolean isReady();

    public synchronized void sendEmptyMessage(int what) {
        ViewInvalidateMessage m = new ViewInvalidateMessage(what, null, null);
        if (isReady()) {
            handleMessage(m);
            drainPendingMessages();
        } else
            pendingMessages.add(m);
    }

    public synchronized void dispatchEmptyMessage(int what) {
        HandlerUtils.getMainHandler().post(new InvalidateRunnable(this, what));
    }

    public synchronized void sendMessage(ViewInvalidateMessage msg) {
        if (msg != null) {
            if (isReady()) {
                // A message with its own target is handled there; otherwise this object's
                // handleMessage runs, which does nothing unless overridden.
                if (msg.target != null)
                    msg.target.handleMessage(msg);
                else
                    handleMessage(msg);
                drainPendingMessages();
            } else
                pendingMessages.add(msg);
        }
    }

    public synchronized void dispatchMessage(ViewInvalidateMessage msg) {
        if (msg != null) {
            // When ready, this posts the message to the main handler instead of handling it
            // inline, and it does not drain the queue.
            if (isReady())
                HandlerUtils.getMainHandler().post(new MessageDispatchRunnable(this, msg));
            else
                pendingMessages.add(msg);
        }
    }

    public void handleMessage(ViewInvalidateMessage msg) {
    }

    public void drainPendingMessages() {
        // Returns early when nothing is queued or the view is busy; the loop rechecks isReady
        // after each handled message.
        if (pendingMessages.size() == 0 || !isReady())
            return;
        ViewInvalidateMessage msg = (ViewInvalidateMessage) pendingMessages.remove(0);
        do {
            if (msg.target != null)
                msg.target.handleMessage(msg);
            else
                handleMessage(msg);
            msg = (ViewInvalidateMessage) (pendingMessages.size() <= 0 ? null : pendingMessages.remove(0));
        } while (msg != null && isReady());
    }
}
