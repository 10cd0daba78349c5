/*
 * Packages a UUID action result for a callback dispatcher: invoke casts each listener it receives
 * to UUIDActionCallback and reports the stored action id and page index, with a fixed 0 in the
 * middle argument.
 */
package unnamed;

import com.tencent.assistant.module.ActionUUIDEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.UUIDActionCallback;

public class ActionUuidCaller implements CallbackHelper.Caller {
    final int actionId;
    final int pageIndex;
    final ActionUUIDEngine engine;

    public ActionUuidCaller(ActionUUIDEngine outer, int actionId, int pageIndex) {
        this.engine = outer;
        this.actionId = actionId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void invoke(Object callback) {
        // The cast throws ClassCastException if the dispatcher passes a listener of another type.
        notifyCallback((UUIDActionCallback) callback);
    }

    public void notifyCallback(UUIDActionCallback callback) {
        callback.onUuidResult(this.actionId, 0, this.pageIndex);
    }
}
