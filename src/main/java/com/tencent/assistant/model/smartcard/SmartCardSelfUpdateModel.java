/*
 * Carries the update info and the app's own local apk info for a self-update smart card.
 */
package com.tencent.assistant.model.smartcard;

import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.SelfUpdateManager.SelfUpdateInfo;

public class SmartCardSelfUpdateModel extends SmartCardModel {

    public SelfUpdateInfo updateInfo;
    public LocalApkInfo apkInfo;

}
