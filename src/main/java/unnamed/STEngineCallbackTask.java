package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.st.STEngine;

public class STEngineCallbackTask implements Runnable {

    final STEngine engine;
    final CallbackHelper.Caller caller;

    public STEngineCallbackTask(STEngine engine, CallbackHelper.Caller caller) {
        this.engine = engine;
        this.caller = caller;
    }

    @Override
    public void run() {
        // Defers dispatching the caller through the engine until this runnable is run.
        STEngine.dispatchCallback(engine, caller);
    }
}
