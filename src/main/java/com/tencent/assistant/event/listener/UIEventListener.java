package com.tencent.assistant.event.listener;

import android.os.Message;

/**
 * Called for messages whose what lies strictly between 1000 and 2000.
 */
public interface UIEventListener {

	void handleUIEvent(Message msg);
}
