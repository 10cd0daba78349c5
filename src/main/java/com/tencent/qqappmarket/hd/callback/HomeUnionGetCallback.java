package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.ArrayList;

/**
 * Receives the home page unions (banners); type -1 means the cached list.
 */
public interface HomeUnionGetCallback extends ActionCallback {
    void onHomeUnionLoaded(int type, int errorCode, ArrayList unionList);

    /**
     * Adapter that lets a receiver override only the calls it needs.
     */
    public static class Stub implements HomeUnionGetCallback {
        @Override
        public void onHomeUnionLoaded(int type, int errorCode, ArrayList unionList) {
        }
    }
}
