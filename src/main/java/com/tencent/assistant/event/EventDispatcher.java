/*
 * Android Handler, shared as one instance, that passes each message it handles to an EventListener
 * on the thread of the Looper it was created on. getInstance keeps only the first call's listener;
 * setListener replaces it.
 */
package com.tencent.assistant.event;

import android.os.Handler;
import android.os.Message;

public class EventDispatcher extends Handler{
    
    private static EventDispatcher instance = null;
    
    private EventListener listener = null;
    
    private EventDispatcher(EventListener l) {
        listener = l;
    }

    public static EventDispatcher getInstance(EventListener l) {
		if (instance == null) {
			instance = new EventDispatcher(l);
		}
        
        return instance;
    }
    
    
    @Override
    public void handleMessage(Message msg) {
        if(listener != null) {
            listener.onEvent(msg);
        }
        super.handleMessage(msg);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }
}
