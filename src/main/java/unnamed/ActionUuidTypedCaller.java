/*
 * Carries an action id, page index, type byte and key, and forwards them in that order to each
 * UUIDActionCallback the dispatcher hands to invoke. The engine reference is stored but never read
 * in this class.
 */
package unnamed;

import com.tencent.assistant.module.ActionUUIDEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.UUIDActionCallback;

public class ActionUuidTypedCaller implements CallbackHelper.Caller {
    final int actionId;
    final int pageIndex;
    final String key;
    final byte type;
    final ActionUUIDEngine engine;

    public ActionUuidTypedCaller(ActionUUIDEngine outer, int actionId, int pageIndex, byte type, String key) {
        this.engine = outer;
        this.actionId = actionId;
        this.pageIndex = pageIndex;
        this.type = type;
        this.key = key;
    }

    @Override
    public void invoke(Object callback) {
        // The cast throws ClassCastException if a listener of another callback type is passed.
        notifyCallback((UUIDActionCallback) callback);
    }

    public void notifyCallback(UUIDActionCallback callback) {
        callback.onUuidReceived(this.actionId, this.pageIndex, this.type, this.key);
    }
}
