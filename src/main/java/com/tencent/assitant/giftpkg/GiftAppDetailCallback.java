package com.tencent.assitant.giftpkg;

/**
 * Receives the text (HTML) of an app's gift pack; empty when there is none.
 */
public interface GiftAppDetailCallback {

    void onGiftDetailResponse(int errorCode, String giftContent);
}
