/*
 * Smart card cache that stamps translated cards with the inherited cardType field.
 */
package com.tencent.assistant.smartcardcache;

public class AppSmartCardCahce extends SmartCardCacheBase {
    @Override
    protected int getCardType() {
        return cardType;
    }
}
