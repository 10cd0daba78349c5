/*
 * Holds one self-update offer and answers whether it is usable, whether it is mandatory and what
 * text to show.
 */
package com.tencent.qqappmarket.hd.data;

import android.text.TextUtils;

import com.tencent.qqappmarket.hd.jce.HDUTargetInfo;

/**
 * 自升级信息
 *
 */
public class SelfUpdateInfo {

    public HDUTargetInfo targetInfo = null;
    public int count = 0;
    public String text = null;

    /**
     * @return 数据是否无效
     */
    public boolean isInvalid() {
        // Usable only with a target, a download URL and a positive count.
        return targetInfo == null || targetInfo.downloadUrl == null || count <= 0;
    }

    /**
     * 是否强制升级
     */
    public boolean isMandatory() {
        // Type 0 marks a mandatory update; with no target the update is not mandatory.
        return targetInfo != null && targetInfo.type == 0;
    }

    /**
     * 获取更新说明
     */
    public String getDisplayName() {
        String name;
        if (targetInfo == null)
            name = "";
        else {
            // Prefers a non-empty forceUpdateTip, otherwise releaseNote, which may itself be null.
            if (!TextUtils.isEmpty(targetInfo.forceUpdateTip)) {
                name = targetInfo.forceUpdateTip;
            } else
                name = targetInfo.releaseNote;
        }
        return name;
    }

}
