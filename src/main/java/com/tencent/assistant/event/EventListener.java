/*
 * Callback that EventDispatcher calls with each message it handles.
 */
package com.tencent.assistant.event;

import android.os.Message;

public interface EventListener {

    public void onEvent(Message msg);
}
