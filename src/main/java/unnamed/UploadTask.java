/*
 * Triggers an app-list upload on the uploader instance it was given.
 */
package unnamed;

import com.qq.st.STUploader;

public class UploadTask implements Runnable {

    final STUploader uploader;

    public UploadTask(STUploader sTUploader) {
        this.uploader = sTUploader;
    }

    @Override
    public void run() {
        STUploader.triggerAppListUpload(this.uploader);
    }
}
