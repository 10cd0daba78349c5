// Stand-in for the outside crash-report service (com.tencent.feedback): report upload events.
package com.tencent.feedback.upload;

public interface UploadHandleListener {

    void onUploadStart(int iUploadType);

    void onUploadEnd(int iUploadType, int iRetCode, long lFlowSum, long lTimeSum, boolean bFileExists,
            String sFileName);
}
