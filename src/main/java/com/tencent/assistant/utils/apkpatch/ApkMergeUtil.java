/*
 * Runs a diff-based APK merge through GenNewApkV2, reports the outcome to DiffMergeStManager, then
 * deletes or hands off the merged output file. A static flag lets other code poll isMerging. The
 * flag is set before the merge and cleared after it returns, outside any finally block, so an
 * exception thrown by the merge propagates with the flag still true.
 */
package com.tencent.assistant.utils.apkpatch;

import android.text.TextUtils;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.wiseUpload.WiseUploadManager;
import com.tencent.assistant.st.DiffMergeStManager;

import java.io.File;

public class ApkMergeUtil {
    private static boolean merging = false;

    public static int mergeApk(String localApkPath, String diffPath, String newExtraPath, boolean isMobileNetwork, long localApkId, long remoteApkId, StatInfo diffStatInfo) {
        setMerging(true);
        // GenNewApkV2 takes the output path second and the diff path third, the reverse of this
        // method's parameter order.
        ApkMergeResultInfo result = new GenNewApkV2().mergeApk(localApkPath, newExtraPath, diffPath);
        setMerging(false);
        // Reporting happens before handleMergeResult, which may delete or rename the output file.
        DiffMergeStManager.getInstance().reportDiffMerge(isMobileNetwork, localApkId, remoteApkId, result.resultCode, result.resultMessage, diffStatInfo, getLocalApkPath(result.resultCode, localApkId));
        handleMergeResult(result, localApkPath, newExtraPath, localApkId, remoteApkId);
        return result.resultCode;
    }

    public static String getLocalApkPath(int resultCode, long localApkId) {
        LocalApkInfo localApkInfo;
        String localApkPath = "";
        // The extraPath lookup happens only for a nonzero code. A code of 0, or an id the resource
        // manager doesn't know, yields an empty string.
        if (!(resultCode == 0 || (localApkInfo = ApkResourceManager.getInstance().getApkInfoById(localApkId)) == null)) {
            localApkPath = localApkInfo.extraPath;
        }
        return localApkPath;
    }

    public static void handleMergeResult(ApkMergeResultInfo result, String apkPath, String newExtraPath, long localApkId, long remoteApkId) {
        try {
            if (!TextUtils.isEmpty(newExtraPath)) {
                File newApkFile = new File(newExtraPath);
                if (newApkFile.exists()) {
                    // The output is deleted when there is no result, the code is 0, or exception
                    // upload is off. Otherwise it is renamed with a .patch suffix and passed to
                    // WiseUploadManager with the failure details.
                    if (result == null || result.resultCode == 0 || !WiseUploadManager.isExceptionUpload()) {
                        newApkFile.delete();
                        return;
                    }
                    // Keep the failed output for upload under a separate name
                    String failedPath = newExtraPath + ".patch";
                    File failedFile = new File(failedPath);
                    // An earlier .patch file is removed first so the rename has a free target.
                    if (failedFile.exists()) {
                        failedFile.delete();
                    }
                    // If the rename fails, the unrenamed path is reported so the upload still
                    // names the file that exists.
                    if (!newApkFile.renameTo(failedFile)) {
                        failedPath = newExtraPath;
                    }
                    WiseUploadManager.getInstance().onDiffMergeFailed(localApkId, remoteApkId, failedPath, apkPath, result.resultCode, result.resultMessage);
                    return;
                }
                return;
            }
        } catch (SecurityException e) {
        }
    }

    public static boolean isMerging() {
        return merging;
    }

    private static void setMerging(boolean value) {
        merging = value;
    }
}
