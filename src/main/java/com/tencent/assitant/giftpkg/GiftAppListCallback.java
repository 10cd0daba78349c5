package com.tencent.assitant.giftpkg;

import java.util.ArrayList;

/**
 * Receives the apps that have gift packs (a list of GiftAppInfo); errorCode 0 on success.
 */
public interface GiftAppListCallback {

    void onGiftAppListResponse(int errorCode, ArrayList list);
}
