/*
 * Reports a successful verify upload. invoke casts the callback to UploadVerifyResultCallback and
 * calls onUploadSucceed with the stored position, status 0 and the stored result, which is passed
 * through unchanged as the third argument.
 */
package unnamed;

import com.tencent.assistant.module.UploadVerifyResultEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.module.callback.UploadVerifyResultCallback;

public class UploadVerifyResultCaller implements Caller {
    final UploadVerifyResultEngine engine;
    final int position;
    final int result;

    public UploadVerifyResultCaller(UploadVerifyResultEngine uploadVerifyResultEngine, int position, int result) {
        this.engine = uploadVerifyResultEngine;
        this.position = position;
        this.result = result;
    }

    @Override
    public void invoke(Object callback) {
        deliver((UploadVerifyResultCallback) callback);
    }

    public void deliver(UploadVerifyResultCallback uploadVerifyResultCallback) {
        uploadVerifyResultCallback.onUploadSucceed(this.position, 0, this.result);
    }
}
