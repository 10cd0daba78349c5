/*
 * Reports a failed smart card load. invoke casts the callback to SmartCardCallback and calls
 * onSmartCardFailed with the stored position and status, unlike the response caller, which calls
 * onSmartCardLoaded with status 0.
 */
package unnamed;

import com.tencent.assistant.module.SmartCardEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.module.callback.SmartCardCallback;

public class SmartCardStatusCaller implements Caller {
    final SmartCardEngine engine;
    final int position;
    final int status;

    public SmartCardStatusCaller(SmartCardEngine smartCardEngine, int position, int status) {
        this.engine = smartCardEngine;
        this.position = position;
        this.status = status;
    }

    @Override
    public void invoke(Object callback) {
        deliver((SmartCardCallback) callback);
    }

    public void deliver(SmartCardCallback smartCardCallback) {
        smartCardCallback.onSmartCardFailed(this.position, this.status);
    }
}
