/*
 * Fetches the gifts for the home page and holds the request helpers that the other gift engines
 * share. sendRequest runs fetchGiftList on a worker thread, then posts to the main thread and
 * calls each registered GiftCallback. fetchGiftList builds on fetchJson, which performs the GET
 * and parses the body. This engine is not a singleton, so each instance keeps its own callbacks.
 */
package com.tencent.assitant.giftpkg;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.HttpUtil;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the gifts the home page shows from the gift service, on a worker thread; the callbacks
 * are told on the main thread.
 */
public class GiftEngine {

    /**
     * The other gift engines append a path such as "apps" to this prefix, so it must keep its
     * trailing slash.
     */
    static final String GIFT_SERVER = "http://gift.example/hdapp/app/online/gift/";

    /**
     * The code every gift callback receives when fetchJson or fetchGiftList returned null; success
     * is 0.
     */
    static final int ERROR_FAIL = -1;

    private final List<GiftCallback> callbacks = new CopyOnWriteArrayList<GiftCallback>();

    public void addCallback(GiftCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(GiftCallback callback) {
        callbacks.remove(callback);
    }

    public void sendRequest() {
        TemporaryThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<GiftAppInfo> gifts = fetchGiftList(GIFT_SERVER + "gifts");
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        int errorCode = gifts == null ? ERROR_FAIL : 0;
                        // A failure passes an empty list so callbacks can iterate without a null
                        // check, and they must read errorCode to tell failure from a reply without
                        // gifts.
                        List list = gifts == null ? new ArrayList<GiftAppInfo>() : gifts;
                        for (GiftCallback callback : callbacks) {
                            callback.onGiftLoaded(errorCode, list);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads a reply of the form {"list": [ {gift}, ... ]}; null when the request fails.
     */
    static ArrayList<GiftAppInfo> fetchGiftList(String url) {
        JSONObject json = fetchJson(url);
        if (json == null) {
            return null;
        }
        ArrayList<GiftAppInfo> gifts = new ArrayList<GiftAppInfo>();
        // A reply without "list", or entries that are not objects, give fewer or no items and
        // still count as success.
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    gifts.add(GiftAppInfo.fromJson(item));
                }
            }
        }
        return gifts;
    }

    /**
     * GETs url and parses the body as a JSON object; null on any failure.
     */
    static JSONObject fetchJson(String url) {
        try {
            HttpUtil.ResponseData response = HttpUtil.doRequest(AstApp.getInstanceBlocking(), url, "GET", null);
            // No response and an empty body both count as failure, the same as a network error.
            if (response == null || TextUtils.isEmpty(response.content)) {
                return null;
            }
            return new JSONObject(response.content);
        } catch (Exception e) {
            XLog.debug("GiftEngine", "gift request failed: " + e);
            return null;
        }
    }
}
