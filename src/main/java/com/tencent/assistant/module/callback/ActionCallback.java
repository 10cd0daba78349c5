package com.tencent.assistant.module.callback;

/**
 * Marker type of every callback that an engine holds in its CallbackHelper.
 */
public interface ActionCallback {
}
