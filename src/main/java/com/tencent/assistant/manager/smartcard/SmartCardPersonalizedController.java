/*
 * Decides whether a personalized smart card (type 5) may be shown and fills its display fields.
 * canShow looks up the card's show record and show setting by type in the inherited showMap and
 * cardMap, and creates and stores an empty record on first use. It rejects the card when the daily
 * or total show limit is reached or too few items survive filtering, and logs a coded reason each
 * time. fillShowSetting then copies the setting's priority and item minimum onto the model.
 */
package com.tencent.assistant.manager.smartcard;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.model.smartcard.SmartCardModel;
import com.tencent.assistant.model.smartcard.SmartCardPersonalizedModel;
import com.tencent.assistant.model.smartcard.SmartCardPersonnalizedItemModel;
import com.tencent.assistant.model.smartcard.SmartCardShowRecordModel;
import com.tencent.assistant.model.smartcard.SmartCardShowSettingModel;

import java.util.ArrayList;
import java.util.List;

public class SmartCardPersonalizedController extends SmartCardShowJupge {

    @Override
    public boolean canShow(SmartCardModel model) {
        boolean result = false;
        if (model != null && model.type == 5) {
            result = canShowPersonalized((SmartCardPersonalizedModel) model,
                    (SmartCardShowRecordModel) showMap.get(model.type),
                    (SmartCardShowSettingModel) cardMap.get(model.type));
        }
        return result;
    }

    /**
     * Without a setting for type 5 the card is never shown. The checks stop at the first failure:
     * day limit (reason code 1), then total limit (2), then item count (3). For cardId 12 the
     * day-limit reason string is "12||5|1".
     */
    private boolean canShowPersonalized(SmartCardPersonalizedModel model, SmartCardShowRecordModel recModel,
            SmartCardShowSettingModel setting) {
        boolean ret = false;
        if (setting != null) {
            // A fresh record is stored back into showMap, so later checks for this type share the
            // same object; its counters start at their defaults.
            if (recModel == null) {
                recModel = new SmartCardShowRecordModel();
                recModel.id = model.cardId;
                recModel.type = model.type;
                showMap.put(recModel.type, recModel);
            }

            if (recModel.dayShowCount >= setting.maxDayShowCount) {
                StringBuilder sb = new StringBuilder();
                sb.append(model.cardId).append("||").append(model.type).append("|1");
                recordNotShowReason(model.cardType, sb.toString(), model.type);
            } else if (recModel.totalShowCount >= setting.maxTotalShowCount) {
                StringBuilder sb = new StringBuilder();
                sb.append(model.cardId).append("||").append(model.type).append("|2");
                recordNotShowReason(model.cardType, sb.toString(), model.type);
            } else {
                // Filtering changes model.items in place before the count check, so
                // fillShowSetting later counts the trimmed list. With minItemCount 3 and four
                // items of which two have local apk info, two remain and code 3 is logged.
                removeUnavailableItems(model);
                if (model.items == null || model.items.size() < setting.minItemCount) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(model.cardId).append("||").append(model.type).append("|3");
                    recordNotShowReason(model.cardType, sb.toString(), model.type);
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    // Keeps only the items whose app has no local apk info
    private void removeUnavailableItems(SmartCardPersonalizedModel model) {
        // Items with a null app are removed too. Removals are collected first and applied with
        // removeAll afterwards, so the list is not changed while the for-each loop walks it. Null
        // or empty lists are left as they are.
        if (model != null && model.items != null && model.items.size() != 0) {
            List<SmartCardPersonnalizedItemModel> removeItems = new ArrayList<SmartCardPersonnalizedItemModel>();
            for (SmartCardPersonnalizedItemModel item : (List<SmartCardPersonnalizedItemModel>) model.items) {
                if (item.app != null && ApkResourceManager.getInstance().getApkInfo(item.app.packageName) == null) {
                    continue;
                }
                removeItems.add(item);
            }
            model.items.removeAll(removeItems);
        }
    }

    @Override
    public void fillShowSetting(SmartCardModel model) {
        if (model != null && model.type == 5) {
            SmartCardPersonalizedModel m = (SmartCardPersonalizedModel) model;
            SmartCardShowSettingModel setting = (SmartCardShowSettingModel) cardMap.get(m.type);
            if (setting != null) {
                // count reads items after any filtering done by canShow, and limit takes the
                // setting's minimum item count. Without a stored setting nothing is changed.
                m.priority = setting.priority;
                m.limit = setting.minItemCount;
                m.count = m.items.size();
            }
        }
    }

}
