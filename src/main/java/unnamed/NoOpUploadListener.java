/*
 * Implements UploadHandleListener with empty bodies, discarding upload start and end events along
 * with their return code, traffic and timing figures.
 */
package unnamed;

import com.tencent.feedback.upload.UploadHandleListener;

/**
 * 上传信息回调对外不做处理
 *
 */
public final class NoOpUploadListener implements UploadHandleListener {

    @Override
    public void onUploadStart(int iUploadType) {
    }

    @Override
    public void onUploadEnd(int iUploadType, int iRetCode, long lFlowSum, long lTimeSum, boolean bFileExists,
            String sFileName) {
    }
}
