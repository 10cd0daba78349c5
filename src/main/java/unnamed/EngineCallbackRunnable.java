/*
 * Defers handing a caller to an engine: run calls engine.addCaller with the caller given at
 * construction, so the add happens on whatever thread runs this.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.module.BaseEngine;

public class EngineCallbackRunnable implements Runnable {
    final BaseEngine engine;
    final CallbackHelper.Caller caller;

    public EngineCallbackRunnable(BaseEngine engine, CallbackHelper.Caller caller)
    {
        this.engine = engine;
        this.caller = caller;
    }

    @Override
    public void run()
    {
        engine.addCaller(caller);
    }
}
