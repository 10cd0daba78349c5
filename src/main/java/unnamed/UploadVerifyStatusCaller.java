/*
 * Reports a failed verify upload. invoke casts the callback to UploadVerifyResultCallback and
 * calls onUploadFailed with the stored position and code. This is the failure counterpart of the
 * result caller, which reports status 0 through onUploadSucceed.
 */
package unnamed;

import com.tencent.assistant.module.UploadVerifyResultEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.module.callback.UploadVerifyResultCallback;

public class UploadVerifyStatusCaller implements Caller {
    final UploadVerifyResultEngine engine;
    final int position;
    final int code;

    public UploadVerifyStatusCaller(UploadVerifyResultEngine uploadVerifyResultEngine, int position, int code) {
        this.engine = uploadVerifyResultEngine;
        this.position = position;
        this.code = code;
    }

    @Override
    public void invoke(Object callback) {
        deliver((UploadVerifyResultCallback) callback);
    }

    public void deliver(UploadVerifyResultCallback uploadVerifyResultCallback) {
        uploadVerifyResultCallback.onUploadFailed(this.position, this.code);
    }
}
