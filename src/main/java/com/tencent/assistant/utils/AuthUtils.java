/*
 * Two predicates over a SimpleAppModel that differ only in whether needsGuide or needsPopup must
 * hold. Both also require the app state to be INSTALLED, DOWNLOAD or UPDATE, at least one of the
 * two lowest mustUpdateFlag bits to be set, and the locally recorded install not to match the
 * model. A null model gives false.
 */
package com.tencent.assistant.utils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;

public class AuthUtils {
    public static boolean isInstalledAppAuthRequired(SimpleAppModel simpleAppModel) {
        if (simpleAppModel != null) {
            AppConst.AppState appState = AppRelatedDataProcesser.getAppState(simpleAppModel);
            // channelId is passed as the gray code, so the check only fails when the stored entry
            // matches both the model's version code and that value. For example, mustUpdateFlag 2
            // passes the mask, but 4 does not.
            if ((appState == AppConst.AppState.INSTALLED || appState == AppConst.AppState.DOWNLOAD || appState == AppConst.AppState.UPDATE) && simpleAppModel.needsGuide() && (simpleAppModel.mustUpdateFlag & 3) > 0 && !ApkUtil.isVersionAndGrayCodeMatch(simpleAppModel.packageName, simpleAppModel.versionCode, simpleAppModel.channelId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDownloadAuthRequired(SimpleAppModel simpleAppModel) {
        if (simpleAppModel != null) {
            AppConst.AppState appState = AppRelatedDataProcesser.getAppState(simpleAppModel);
            // Same conditions as isInstalledAppAuthRequired, with needsPopup in place of
            // needsGuide.
            if ((appState == AppConst.AppState.INSTALLED || appState == AppConst.AppState.DOWNLOAD || appState == AppConst.AppState.UPDATE) && simpleAppModel.needsPopup() && (simpleAppModel.mustUpdateFlag & 3) > 0 && !ApkUtil.isVersionAndGrayCodeMatch(simpleAppModel.packageName, simpleAppModel.versionCode, simpleAppModel.channelId)) {
                return true;
            }
        }
        return false;
    }
}
