/*
 * Runnable that wraps one BaseManager.addCaller call, so the registration happens only when and on
 * whichever thread the task is run.
 */
package unnamed;

import com.tencent.assistant.localres.BaseManager;
import com.tencent.assistant.module.callback.CallbackHelper;

public class CallerDispatchTask implements Runnable {
    final BaseManager manager;
    final CallbackHelper.Caller caller;

    public CallerDispatchTask(BaseManager baseManager, CallbackHelper.Caller callbackHelper$Caller) {
        this.manager = baseManager;
        this.caller = callbackHelper$Caller;
    }

    @Override
    public void run() {
        // The caller is registered exactly as passed at construction.
        this.manager.addCaller(this.caller);
    }
}
