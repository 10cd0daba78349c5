/*
 * Wraps one self-update check answer as a callback action. The constructor keeps the server
 * response and the sequence number of the check it answers. Each call to invoke parses that
 * response into update info and passes it, with the sequence number, to the given callback's
 * finish method.
 */
package unnamed;

import com.tencent.assistant.manager.SelfUpdateManager;
import com.tencent.assistant.module.SelfUpdateEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SelfUpdateCallback;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateResponse;

/**
 * Reports the newer version in the server's answer to the check seq.
 */
public class UpdateAvailableAction implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;
    final CheckSelfUpdateResponse response;
    final int seq;

    public UpdateAvailableAction(SelfUpdateEngine engine, CheckSelfUpdateResponse response, int seq) {
        this.engine = engine;
        this.response = response;
        this.seq = seq;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        // The response is parsed again on every call, so each callback gets its own result. The
        // seq lets a callback match this answer to the check it made.
        callback.onCheckSelfUpdateFinish(this.seq, 0, SelfUpdateManager.parseUpdateInfo(this.response));
    }
}
