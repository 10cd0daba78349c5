/*
 * Handles invalidate messages for a ProgressButton. A message carrying a StateEventWrap switches
 * the button's UI to the wrapped state, then notifies the button's state change listener, if one
 * is set, with the same key and state.
 */
package unnamed;

import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;

class ProgressButtonMessageHandler extends ViewInvalidateMessageHandler {
    final ProgressButtonStateListener owner;

    ProgressButtonMessageHandler(ProgressButtonStateListener listener) {
        this.owner = listener;
    }

    @Override
    public void handleMessage(ViewInvalidateMessage msg) {
        // Messages that are null or carry other kinds of params are dropped without any effect.
        if (msg != null && msg.params != null && (msg.params instanceof ProgressButton.StateEventWrap)) {
            this.owner.button.switchUIState(((ProgressButton.StateEventWrap) msg.params).state);
            if (ProgressButton.getStateChangeListener(this.owner.button) != null) {
                ProgressButton.getStateChangeListener(this.owner.button).onStateChange(((ProgressButton.StateEventWrap) msg.params).key, ((ProgressButton.StateEventWrap) msg.params).state);
            }
        }
    }
}
