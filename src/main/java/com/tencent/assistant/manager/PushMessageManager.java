/*
 * Hands each pushed PushInfo to a PushInfoDispatcher through TemporaryThreadManager, and holds one
 * PushInfo that callers set and read back; one instance is shared through getInstance.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.utils.TemporaryThreadManager;

import unnamed.PushInfoDispatcher;

public class PushMessageManager {
    private static PushMessageManager sInstance = null;
    private final int limit = 10;

    public static synchronized PushMessageManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushMessageManager();
        }
        return sInstance;
    }

    private PushMessageManager() {
    }

    public void push(PushInfo pushInfo) {
        dispatchPush(pushInfo);
    }

    /**
     * Holds whatever was last passed to setPushInfo; push itself does not change it.
     */
    private PushInfo pushInfo = null;

    private void dispatchPush(PushInfo pushInfo) {
        // The dispatcher receives this manager and the info and is given to
        // TemporaryThreadManager.execute rather than run here.
        TemporaryThreadManager.getInstance().execute(new PushInfoDispatcher(this, pushInfo));
    }

    public void setPushInfo(PushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }
    public PushInfo getPushInfo() {
        return pushInfo;
    }

}
