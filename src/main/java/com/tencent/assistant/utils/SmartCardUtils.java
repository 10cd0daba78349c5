/*
 * Helpers that find which apps in a list are already shown by personalized smart cards and remove
 * them. excludeShownApps walks cache positions and asks SmartCardShowController which card each
 * position shows. For personalized cards, it collects the matching apps through matchPersonalized
 * and matchAppsForItems.
 */
package com.tencent.assistant.utils;

import com.tencent.assistant.manager.smartcard.SmartCardShowController;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.smartcard.SmartCardModel;
import com.tencent.assistant.model.smartcard.SmartCardPersonalizedModel;
import com.tencent.assistant.model.smartcard.SmartCardPersonnalizedItemModel;
import com.tencent.assistant.smartcardcache.SmartCardCacheBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能卡相关的工具类
 */
public class SmartCardUtils {

    public static List matchPersonalized(SmartCardModel smartCardModel, List list) {
        // Only types 5, 7 and 8 are personalized. Any other type, a null model or an empty list
        // returns null, which excludeShownApps treats as no match.
        if (list == null || list.size() == 0 || smartCardModel == null || !(smartCardModel.type == 5 || smartCardModel.type == 7 || smartCardModel.type == 8)) {
            return null;
        }
        return matchAppsForItems((SmartCardPersonalizedModel) smartCardModel, list);
    }

    public static List matchAppsForItems(SmartCardPersonalizedModel smartCardPersonalizedModel, List list) {
        if (smartCardPersonalizedModel == null || smartCardPersonalizedModel.items == null || smartCardPersonalizedModel.items.size() == 0) {
            return null;
        }
        ArrayList matched = new ArrayList();
        // Matching is by package name: every candidate with the same package as an item's app is
        // added. An app listed under two items, or repeated in the input, therefore appears more
        // than once.
        for (SmartCardPersonnalizedItemModel smartCardPersonnalizedItemModel : (List<SmartCardPersonnalizedItemModel>) smartCardPersonalizedModel.items) {
            SimpleAppModel simpleAppModel = smartCardPersonnalizedItemModel.app;
            if (simpleAppModel != null) {
                for (SimpleAppModel candidate : (List<SimpleAppModel>) list) {
                    if (candidate != null && candidate.packageName != null && candidate.packageName.equals(simpleAppModel.packageName)) {
                        matched.add(candidate);
                    }
                }
            }
        }
        return matched;
    }

    public static List excludeShownApps(int startPosition, SmartCardCacheBase smartCardCacheBase, List list) {
        if (smartCardCacheBase == null || list == null || list.size() == 0) {
            return null;
        }
        ArrayList apps = new ArrayList();
        apps.addAll(list);
        // The result is a copy, so the caller's list is not changed.
        List result = new ArrayList(apps);
        ArrayList shownApps = new ArrayList();
        int position = startPosition;
        // walks card positions until as many positions without a card to show were seen as there are apps
        int emptyPositions = 0;
        // Positions with a shown card do not count. For example, three apps starting at position
        // 4, with a card shown only at 5, read positions 4 to 7.
        while (emptyPositions < apps.size()) {
            List cards = smartCardCacheBase.getCards(position);
            SmartCardModel smartCardModel = null;
            if (cards != null && cards.size() > 0) {
                smartCardModel = SmartCardShowController.getInstance().pickModelToShow(cards);
                if (smartCardModel != null) {
                    List matchPersonalized = matchPersonalized(smartCardModel, apps);
                    if (matchPersonalized != null) {
                        shownApps.addAll(matchPersonalized);
                    }
                }
            }
            if (smartCardModel == null) {
                emptyPositions++;
            }
            position++;
        }
        // removeAll drops every element equal to a shown app, including duplicates.
        result.removeAll(shownApps);
        return result;
    }
}
