/*
 * Base for caches that map a list position to the smart card models shown there. updateCards
 * translates each wrapper's raw cards with the subclass's card type and replaces the whole map;
 * getCards then reads one position.
 */
package com.tencent.assistant.smartcardcache;

import com.tencent.assistant.protocol.jce.SmartCardWrapper;
import com.tencent.assistant.utils.SmartCardTranslator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能卡缓存
 */
public abstract class SmartCardCacheBase {
    /**
     * A synchronized map, so getCards can read while updateCards, which holds the instance lock,
     * rewrites it.
     */
    protected Map cardMap = Collections.synchronizedMap(new HashMap());
    protected int cardType;

    public void loadCache() {
    }

    public synchronized void updateCards(List list) {
        int i = 0;
        // A null or empty list returns without clearing, so the previous cards stay. Wrappers that
        // share a position overwrite each other, and the later one wins. A valid wrapper whose
        // cards all fail translation stores an empty list.
        if (list != null && list.size() > 0) {
            cardMap.clear();
            while (true) {
                int index = i;
                if (index < list.size()) {
                    SmartCardWrapper smartCardWrapper = (SmartCardWrapper) list.get(index);
                    if (isValidWrapper(smartCardWrapper)) {
                        int position = smartCardWrapper.position;
                        List cards = SmartCardTranslator.translateList(smartCardWrapper.cards, getCardType());
                        if (cards != null) {
                            cardMap.put(position, cards);
                        }
                    }
                    i = index + 1;
                } else {
                    return;
                }
            }
        }
    }

    public boolean isValidWrapper(SmartCardWrapper smartCardWrapper) {
        return smartCardWrapper != null && smartCardWrapper.cards != null && smartCardWrapper.cards.size() > 0;
    }

    public List getCards(int position) {
        return (List) cardMap.get(position);
    }

    protected abstract int getCardType();
}
