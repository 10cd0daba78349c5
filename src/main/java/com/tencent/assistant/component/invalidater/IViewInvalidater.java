package com.tencent.assistant.component.invalidater;

/**
 * Takes view-update messages and decides when they reach their views: an implementation may hold
 * them back while its list or pager is moving and hand them on once it is ready again.
 */
public interface IViewInvalidater {

    /**
     * Handles the message now if ready, otherwise keeps it until ready.
     */
    void sendMessage(ViewInvalidateMessage msg);

    /**
     * Same as sendMessage, but the handling is posted to the main thread.
     */
    void dispatchMessage(ViewInvalidateMessage msg);

    void sendEmptyMessage(int what);

    void dispatchEmptyMessage(int what);

    /**
     * Handles a message that has no target of its own.
     */
    void handleMessage(ViewInvalidateMessage msg);
}
