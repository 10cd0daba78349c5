/*
 * When run, registers a stored caller with an engine, so the registration can be posted to another
 * thread or queue instead of happening at construction time.
 */
package unnamed;

import com.tencent.assistant.module.BaseEngine;
import com.tencent.assistant.module.callback.CallbackHelper;

public class EngineCallbackTask implements Runnable {
    final BaseEngine engine;
    final CallbackHelper.Caller caller;

    public EngineCallbackTask(BaseEngine engine, CallbackHelper.Caller caller) {
        this.engine = engine;
        this.caller = caller;
    }

    @Override
    public void run() {
        engine.registerCaller(caller);
    }
}
