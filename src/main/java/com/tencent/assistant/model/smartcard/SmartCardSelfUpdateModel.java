package com.tencent.assistant.model.smartcard;

import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.SelfUpdateManager.SelfUpdateInfo;
import com.tencent.assistant.protocol.jce.SmartCardAppList;

public class SmartCardSelfUpdateModel extends SmartCardModel {

    public SelfUpdateInfo updateInfo;
    public LocalApkInfo apkInfo;

    /**
     * The type is set even when appList is null. In that case the text fields keep their previous
     * values.
     */
    public void fillFromAppList(SmartCardAppList appList, int type) {
        this.type = type;
        if (appList != null) {
            this.title = appList.title;
            this.description = appList.description;
            this.actionText = appList.actionText;
            this.actionLink = appList.actionLink;
        }
    }

}
