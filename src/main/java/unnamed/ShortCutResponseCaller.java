/*
 * Delivers a successful shortcut response to a callback. invoke casts the callback to
 * ShortCutCallback, and deliver reports the stored position, status 0 and the response's
 * shortcuts.
 */
package unnamed;

import com.tencent.assistant.module.ShortCutEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.module.callback.ShortCutCallback;
import com.tencent.assistant.protocol.jce.GetDesktopShortcutResponse;

public class ShortCutResponseCaller implements Caller {
    final ShortCutEngine engine;
    final int position;
    final GetDesktopShortcutResponse response;

    public ShortCutResponseCaller(ShortCutEngine shortCutEngine, int position, GetDesktopShortcutResponse getDesktopShortcutResponse) {
        this.engine = shortCutEngine;
        this.position = position;
        this.response = getDesktopShortcutResponse;
    }

    @Override
    public void invoke(Object callback) {
        // A callback of any other type makes this cast throw ClassCastException.
        deliver((ShortCutCallback) callback);
    }

    public void deliver(ShortCutCallback shortCutCallback) {
        shortCutCallback.onShortCutsLoaded(this.position, 0, this.response.getShortcuts());
    }
}
