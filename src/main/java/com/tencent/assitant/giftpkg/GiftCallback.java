package com.tencent.assitant.giftpkg;

import java.util.List;

/**
 * Receives the gifts shown on the home page: errorCode 0 with a list of GiftAppInfo, else the
 * failure code and an empty list.
 */
public interface GiftCallback {

    void onGiftLoaded(int errorCode, List list);

    /**
     * Lets a receiver override only what it needs.
     */
    public static class Stub implements GiftCallback {
        @Override
        public void onGiftLoaded(int errorCode, List list) {
        }
    }
}
