/*
 * A singleton that fetches the list of apps having gift packs and reports it to the registered
 * callbacks. sendRequest runs GiftEngine.fetchGiftList on a worker thread, then posts to the main
 * thread, where the error code is derived and each callback is called.
 */
package com.tencent.assitant.giftpkg;

import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the list of apps that have gift packs from the gift service.
 */
public class GiftAppListEngine {

    private static GiftAppListEngine instance;

    private final List<GiftAppListCallback> callbacks = new CopyOnWriteArrayList<GiftAppListCallback>();

    public static synchronized GiftAppListEngine getInstance() {
        if (instance == null) {
            instance = new GiftAppListEngine();
        }
        return instance;
    }

    public void addCallback(GiftAppListCallback callback) {
        // Adding a callback that is already registered is ignored, so it gets exactly one call per
        // reply.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(GiftAppListCallback callback) {
        callbacks.remove(callback);
    }

    public void sendRequest() {
        TemporaryThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<GiftAppInfo> apps = GiftEngine.fetchGiftList(GiftEngine.GIFT_SERVER + "apps");
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list passed is null, not empty as in GiftEngine. A
                        // successful reply without entries gives 0 and an empty list.
                        int errorCode = apps == null ? GiftEngine.ERROR_FAIL : 0;
                        for (GiftAppListCallback callback : callbacks) {
                            callback.onGiftAppListResponse(errorCode, apps);
                        }
                    }
                });
            }
        });
    }
}
