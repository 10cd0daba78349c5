/*
 * Connects view-invalidate messages to the app manager UI: each ViewInvalidateMessage received is
 * passed unchanged to AppMgrUIUpdater.onMessage, so all handling lives in the updater.
 */
package unnamed;

import com.tencent.assistant.appmgrlocal.AppMgrUIUpdater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;

public class AppMgrUIInvalidateHandler extends ViewInvalidateMessageHandler {
    final AppMgrUIUpdater updater;

    public AppMgrUIInvalidateHandler(AppMgrUIUpdater appMgrUIUpdater) {
        this.updater = appMgrUIUpdater;
    }

    @Override
    public void handleMessage(ViewInvalidateMessage viewInvalidateMessage) {
        this.updater.onMessage(viewInvalidateMessage);
    }
}
