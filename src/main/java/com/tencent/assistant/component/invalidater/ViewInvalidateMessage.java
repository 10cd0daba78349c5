package com.tencent.assistant.component.invalidater;

/**
 * One view-update request: what kind of update, its data, and the handler that applies it (when
 * null, the invalidater handles it itself).
 */
public class ViewInvalidateMessage {

    public int what;

    public Object params;

    public ViewInvalidateMessageHandler target;

    public ViewInvalidateMessage(int what) {
        this(what, null, null);
    }

    public ViewInvalidateMessage(int what, Object params, ViewInvalidateMessageHandler target) {
        this.what = what;
        this.params = params;
        this.target = target;
    }
}
