/*
 * Finds the download record a client's base parameters refer to, by package name and version. The
 * download manager's in-memory APK tasks are tried first; when they do not give a version match,
 * the downloads database is queried for a ticket by package and the record it names is loaded.
 * Either way a result is returned only when its versionCode equals the requested positive
 * taskVersion, otherwise null.
 */
package com.tencent.assistant.sdk;

import android.database.Cursor;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.DownloadsInfoTable;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;

import java.util.List;

public class SDKProxy {
    /**
     * A null baseParam, or an empty or non-positive taskVersion, yields null; for example "0"
     * skips the memory result and the database record is then discarded as well.
     */
    public static DownloadInfo findDownloadInfo(IPCBaseParam baseParam) {
        DownloadInfo downloadInfo = null;
        if (baseParam != null) {
            List tasks = DownloadProxy.getInstance().getApkTasksByPackage(baseParam.taskPackageName);
            // Only the first in-memory task for the package is compared; taskVersion must parse as
            // an integer here.
            if (tasks == null || tasks.isEmpty() || TextUtils.isEmpty(baseParam.taskVersion) || Integer.valueOf(baseParam.taskVersion).intValue() <= 0 || ((DownloadInfo) tasks.get(0)).versionCode != Integer.valueOf(baseParam.taskVersion).intValue()) {
                Cursor cursor = null;
                DownloadsInfoTable downloadsInfoTable;
                try {
                    downloadsInfoTable = new DownloadsInfoTable(AstApp.getInstanceBlocking());
                    // Only the first row's downloadTicket is used when several records share the
                    // package name.
                    cursor = downloadsInfoTable.getDbHelper().getReadableDatabase().query("downloadsinfo", new String[]{"downloadTicket"}, "packageName = ?", new String[]{baseParam.taskPackageName}, null, null, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        return null;
                    }
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("downloadTicket"));
                    if (!TextUtils.isEmpty(string)) {
                        downloadInfo = downloadsInfoTable.queryByTicket(string);
                        // The database record is discarded unless its versionCode equals the
                        // requested version, so a stale older download is not returned.
                        if (TextUtils.isEmpty(baseParam.taskVersion) || Integer.valueOf(baseParam.taskVersion).intValue() <= 0 || downloadInfo == null || Integer.valueOf(baseParam.taskVersion).intValue() != downloadInfo.versionCode) {
                            downloadInfo = null;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // A failure in the lookup is logged and the cursor closed, and null is
                    // returned unless a record was already loaded.
                    e.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
            } else {
                downloadInfo = (DownloadInfo) tasks.get(0);
            }
        }
        return downloadInfo;
    }
}
