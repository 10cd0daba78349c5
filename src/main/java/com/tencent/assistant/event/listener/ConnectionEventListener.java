/*
 * Callback for messages that EventController routes to the connection range.
 */
package com.tencent.assistant.event.listener;

import android.os.Message;

public interface ConnectionEventListener {

	void onConnectionEvent(Message msg);
}
