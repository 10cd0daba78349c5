// Stand-in for the outside crash-report service (com.tencent.feedback): what the app adds to a
// crash report.
package com.tencent.feedback.eup;

public interface CrashHandleListener {

    String getCrashExtraMessage(boolean bCrashed, String sCrashType, String sProcessName,
            String sThrowable, int iFlag, long lTime);

    byte[] getCrashExtraData(boolean bCrashed, String sCrashType, String sProcessName,
            String sThrowable, int iFlag, long lTime);

    boolean onCrashSaving(boolean bCrashed, String sCrashType, String sProcessName, String sThrowable,
            int iFlag, long lTime, String sCrashMessage, String sCrashDump, String sEupDumpFilePath);

    void onCrashHandleStart(boolean bCrashed);

    boolean onCrashHandleEnd(boolean bCrashed);
}
