package com.tencent.assistant.component.invalidater;

/**
 * Applies a ViewInvalidateMessage to the view it was made for.
 */
public abstract class ViewInvalidateMessageHandler {

    public abstract void handleMessage(ViewInvalidateMessage msg);
}
