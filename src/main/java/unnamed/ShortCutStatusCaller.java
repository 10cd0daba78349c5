/*
 * Reports a shortcut load status without data. invoke casts the callback to ShortCutCallback and
 * passes the stored position and status with a null shortcut list, the counterpart of the response
 * caller's status 0 with shortcuts.
 */
package unnamed;

import com.tencent.assistant.module.ShortCutEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.module.callback.ShortCutCallback;

public class ShortCutStatusCaller implements Caller {
    final ShortCutEngine engine;
    final int position;
    final int status;

    public ShortCutStatusCaller(ShortCutEngine shortCutEngine, int position, int status) {
        this.engine = shortCutEngine;
        this.position = position;
        this.status = status;
    }

    @Override
    public void invoke(Object callback) {
        deliver((ShortCutCallback) callback);
    }

    public void deliver(ShortCutCallback shortCutCallback) {
        shortCutCallback.onShortCutsLoaded(this.position, this.status, null);
    }
}
