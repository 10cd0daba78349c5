/*
 * A process-wide singleton that fetches the gift-pack text of one app and hands it to the
 * registered callbacks. setGiftAppId stores the app id; sendRequest takes it at call time, fetches
 * on a worker thread through GiftEngine.fetchJson, and posts the result to the main thread for
 * delivery.
 */
package com.tencent.assitant.giftpkg;

import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the gift pack text of one app (set by setGiftAppId) from the gift service.
 */
public class GiftAppDetailEngine {

    private static GiftAppDetailEngine instance;

    private final List<GiftAppDetailCallback> callbacks = new CopyOnWriteArrayList<GiftAppDetailCallback>();

    /**
     * volatile so a request sent from another thread sees the latest id; it stays 0 until
     * setGiftAppId is called.
     */
    private volatile long giftAppId;

    public static synchronized GiftAppDetailEngine getInstance() {
        if (instance == null) {
            instance = new GiftAppDetailEngine();
        }
        return instance;
    }

    public void setGiftAppId(long giftAppId) {
        this.giftAppId = giftAppId;
    }

    public void addCallback(GiftAppDetailCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(GiftAppDetailCallback callback) {
        callbacks.remove(callback);
    }

    public void sendRequest() {
        // The id is captured before the work is queued, so a later setGiftAppId does not change a
        // request already sent.
        final long appId = this.giftAppId;
        TemporaryThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = GiftEngine.fetchJson(GiftEngine.GIFT_SERVER + "app?giftAppId=" + appId);
                final int errorCode = json == null ? GiftEngine.ERROR_FAIL : 0;
                // A failed request gives ERROR_FAIL and "", while a reply without giftContent
                // gives 0 and "", so an empty string on its own does not mean failure.
                final String content = json == null ? "" : json.optString("giftContent", "");
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Every registered callback receives every reply, including replies to
                        // requests made for other screens; CopyOnWriteArrayList lets a callback
                        // remove itself during this loop.
                        for (GiftAppDetailCallback callback : callbacks) {
                            callback.onGiftDetailResponse(errorCode, content);
                        }
                    }
                });
            }
        });
    }
}
