/*
 * Decides whether the self-update smart card (type 6) may be shown and, when it can, attaches the
 * update info and the app's own local apk info to the model. canShow takes the type's record and
 * setting from the inherited maps and then consults SelfUpdateManager. Any of these blocks the
 * card: a popup shown today, shouldShowUpdate returning true, no update info, no local apk for the
 * update's version code, an installed version at or above the update, the day or total show limit,
 * or a pending update. A passing check marks the manager as skipped. fillShowSetting only copies
 * the priority.
 */
package com.tencent.assistant.manager.smartcard;

import com.qq.AppService.AstApp;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.SelfUpdateManager;
import com.tencent.assistant.manager.SelfUpdateManager.SelfUpdateInfo;
import com.tencent.assistant.manager.SelfUpdateManager.SelfUpdatePop;
import com.tencent.assistant.model.smartcard.SmartCardModel;
import com.tencent.assistant.model.smartcard.SmartCardSelfUpdateModel;
import com.tencent.assistant.model.smartcard.SmartCardShowRecordModel;
import com.tencent.assistant.model.smartcard.SmartCardShowSettingModel;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.TimeUtil;

public class SmartCardSelfUpdateController extends SmartCardShowJupge {

    @Override
    public boolean canShow(SmartCardModel model) {
        boolean result = false;
        if (model != null && model.type == 6) {
            result = canShowSelfUpdate((SmartCardSelfUpdateModel) model,
                    (SmartCardShowRecordModel) showMap.get(model.type),
                    (SmartCardShowSettingModel) cardMap.get(model.type));
        }
        return result;
    }

    /**
     * Order matters: the popup check runs first, then the version checks, the count limits and the
     * pending check. Reason codes are 5 (popup today, update prompt or pending), 6 (already up to
     * date), 1 (day limit) and 2 (total limit). Missing update info, or no local apk for its
     * version code, rejects the card without logging a reason.
     */
    private boolean canShowSelfUpdate(SmartCardSelfUpdateModel model, SmartCardShowRecordModel recordModel,
            SmartCardShowSettingModel setting) {
        boolean ret = false;
        if (setting != null) {
            if (recordModel == null) {
                recordModel = new SmartCardShowRecordModel();
                recordModel.id = model.cardId;
                recordModel.type = model.type;
                showMap.put(recordModel.type, recordModel);
            }

            // Both are read once up front; info drives the version checks and is attached to the
            // model when the card passes them.
            SelfUpdateInfo info = SelfUpdateManager.getInstance().loadUpdateInfo();
            SelfUpdatePop pop = SelfUpdateManager.getInstance().getSelfUpdatePop();

            if ((pop != null && TimeUtil.isToday(pop.popTimeStamp)) || SelfUpdateManager.getInstance().shouldShowUpdate()) {
                StringBuilder sb = new StringBuilder();
                sb.append(model.cardId).append("||").append(model.type).append("|5");
                recordNotShowReason(model.cardType, sb.toString(), model.type);
            } else {
                // The do/while(true) runs a single pass and only serves as a block that break can
                // leave early; the final break ends it whatever the outcome.
                do {
                    if (info == null) {
                        break;
                    }
                    if (info != null) {
                        String ownPackage = AstApp.getInstance().getPackageName();
                        if (ApkResourceManager.getInstance().getLocalApkInfo(ownPackage, info.versionCode, 0) == null) {
                            break;
                        }
                        // When the apk resource cache has no entry for the app's own package, the
                        // info is built through ApkUtil. If that also yields null, the version
                        // comparison is skipped and the card may still be shown. With installed
                        // version 300 against update 300, code 6 is logged; with installed 299 the
                        // check moves on to the limits.
                        LocalApkInfo localInfo = ApkResourceManager.getInstance().getApkInfo(ownPackage);
                        if (localInfo == null) {
                            localInfo = ApkUtil.buildLocalApkInfo(ownPackage);
                        }
                        if (localInfo != null && localInfo.versionCode >= info.versionCode) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(model.cardId).append("||").append(model.type).append("|6");
                            recordNotShowReason(model.cardType, sb.toString(), model.type);
                            break;
                        }
                        // These fields are set only when info is non-null. A null info leaves
                        // the loop before the count limits.
                        model.apkInfo = localInfo;
                        model.updateInfo = info;
                    }
                    
                    if (recordModel.dayShowCount >= setting.maxDayShowCount) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(model.cardId).append("||").append(model.type).append("|1");
                        recordNotShowReason(model.cardType, sb.toString(), model.type);
                    } else if (recordModel.totalShowCount >= setting.maxTotalShowCount) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(model.cardId).append("||").append(model.type).append("|2");
                        recordNotShowReason(model.cardType, sb.toString(), model.type);
                    } else {
                        boolean isPending = SelfUpdateManager.getInstance().isPending();
                        if (isPending) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(model.cardId).append("||").append(model.type).append("|5");
                            recordNotShowReason(model.cardType, sb.toString(), model.type);
                        } else {
                            // The manager is marked as skipped only on the path that returns true.
                            SelfUpdateManager.getInstance().setSkipped(true);
                            ret = true;
                        }
                    }
                    break;
                } while (true);
            }
        }
        return ret;
    }

    @Override
    public void fillShowSetting(SmartCardModel model) {
        if (model != null && model.type == 6) {
            SmartCardSelfUpdateModel m = (SmartCardSelfUpdateModel) model;
            SmartCardShowSettingModel setting = (SmartCardShowSettingModel) cardMap.get(m.type);
            // Only priority is copied; no limit or count is set here.
            if (setting != null) {
                m.priority = setting.priority;
            }
        }
    }

}
