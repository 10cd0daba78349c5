/*
 * Turns one diff-merge result into a user action. The inputs go into a string map, which is then
 * handed to BusinessSTManager.reportAction. A shared instance comes from getInstance.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.model.StatInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the result of merging a diff package into a new apk as user-action statistics: the
 * merge result code as the action, the details as extra data.
 */
public class DiffMergeStManager {

    private static DiffMergeStManager instance;

    private DiffMergeStManager() {
    }

    public static synchronized DiffMergeStManager getInstance() {
        if (instance == null) {
            instance = new DiffMergeStManager();
        }
        return instance;
    }

    /**
     * resultCode becomes the action. The slot is always "-1" and the flag 0. Queuing happens on a
     * background thread, through reportAction.
     */
    public void reportDiffMerge(boolean isMobileNetwork, long localApkId, long remoteApkId, int resultCode, String resultMessage,
            StatInfo statInfo, String localApkPath) {
        Map<String, String> extra = new HashMap<String, String>();
        // The boolean is sent as the string "1" or "0". The ids are sent in decimal form.
        extra.put("mobile_network", isMobileNetwork ? "1" : "0");
        extra.put("local_apkid", String.valueOf(localApkId));
        extra.put("remote_apkid", String.valueOf(remoteApkId));
        // The message and the path are added only when they are non-null. The other three keys are
        // always present.
        if (resultMessage != null) {
            extra.put("result_msg", resultMessage);
        }
        if (localApkPath != null) {
            extra.put("local_apk_path", localApkPath);
        }
        // 2000 is the scene and source scene used when no StatInfo is given. Otherwise both come
        // from the StatInfo.
        int scene = 2000;
        int sourceScene = 2000;
        if (statInfo != null) {
            scene = statInfo.scene;
            sourceScene = statInfo.sourceScene;
        }
        BusinessSTManager.getInstance().reportAction(scene, sourceScene, "-1", resultCode, (byte) 0, extra);
    }
}
