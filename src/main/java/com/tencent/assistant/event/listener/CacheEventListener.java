/*
 * Callback for messages that EventController routes to the cache range.
 */
package com.tencent.assistant.event.listener;

import android.os.Message;

public interface CacheEventListener {

	void onCacheEvent(Message msg);
}
