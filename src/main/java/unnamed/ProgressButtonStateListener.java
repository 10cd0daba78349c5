/*
 * Receives app state changes for a ProgressButton. When the key matches the button's key, it wraps
 * the key and state into a StateEventWrap message for ProgressButtonMessageHandler. The message
 * goes through the button's invalidater when one exists; otherwise it is handled at once.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.manager.AppStateUIProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.AppRelatedDataProcesser;

public class ProgressButtonStateListener implements AppStateUIProxy.StateTextListener {
    final ProgressButton button;

    public ProgressButtonStateListener(ProgressButton owner) {
        this.button = owner;
    }

    @Override
    public void onAppStateChange(String key, AppConst.AppState state) {
        // Empty keys never match, even when the button's own key is empty.
        if (!TextUtils.isEmpty(key) && key.equals(ProgressButton.getKey(this.button))) {
            ProgressButton.StateEventWrap wrap = new ProgressButton.StateEventWrap();
            wrap.key = key;
            // ILLEGAL from the proxy (as after an install that did not finish) means the state
            // must be worked out, here from the task (see createStateStructWithState).
            wrap.state = state == AppConst.AppState.ILLEGAL
                    ? AppRelatedDataProcesser.getDownloadAppState(DownloadProxy.getInstance().getTaskById(key)) : state;
            // The handler is created on the first matching event and stored on the button, so
            // later events reuse it.
            if (this.button.handler == null) {
                this.button.handler = new ProgressButtonMessageHandler(this);
            }
            ViewInvalidateMessage msg = new ViewInvalidateMessage(0, wrap, this.button.handler);
            // Without an invalidater, handleMessage runs synchronously, so the UI switch happens
            // on whatever thread delivered the state change.
            if (ProgressButton.getInvalidater(this.button) != null) {
                ProgressButton.getInvalidater(this.button).sendMessage(msg);
            } else {
                this.button.handler.handleMessage(msg);
            }
        }
    }

    @Override
    public int getTypeId() {
        return 1001;
    }
}
