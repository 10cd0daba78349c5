/*
 * Smart card cache for card type 2001, backed by the persisted GetSmartCardsResponse. loadCache
 * rebuilds the cards from the stored response without writing it again. updateCards with a
 * response first saves it and then rebuilds, so the next loadCache sees the newest response.
 */
package com.tencent.assistant.smartcardcache;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.protocol.jce.GetSmartCardsResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CompetitivePageSmartCardCache extends SmartCardCacheBase {
    private Map cardMap2 = Collections.synchronizedMap(new HashMap());

    @Override
    public void loadCache() {
        GetSmartCardsResponse getSmartCardsResponse = JceCacheManager.getInstance().getSmartCardsResponse();
        if (getSmartCardsResponse != null) {
            updateCards(getSmartCardsResponse.cardWrappers);
        }
    }

    public void updateCards(GetSmartCardsResponse getSmartCardsResponse) {
        if (getSmartCardsResponse != null) {
            JceCacheManager.getInstance().saveSmartCardsResponse(getSmartCardsResponse);
            updateCards(getSmartCardsResponse.cardWrappers);
        }
    }

    @Override
    protected int getCardType() {
        return 2001;
    }
}
