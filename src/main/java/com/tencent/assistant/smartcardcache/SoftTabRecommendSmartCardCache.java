package com.tencent.assistant.smartcardcache;

/**
 * Smart card cache that stamps every translated card with type 200501.
 */
public class SoftTabRecommendSmartCardCache extends SmartCardCacheBase {

    @Override
    protected int getCardType() {
        return 200501;
    }
}
