/*
 * Handles view-invalidate messages for a home component view. Only messages whose what is 1 are
 * acted on. Each one posts a HomeComponentUpdateRunnable to the main-thread handler, so the
 * adapter update runs on the main thread whatever thread delivered the message.
 */
package unnamed;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.utils.HandlerUtils;

public class HomeComponentMessageHandler extends ViewInvalidateMessageHandler {
    /**
     * Read by HomeComponentUpdateRunnable to reach the view's adapter.
     */
    final HomeComponentView homeView;

    public HomeComponentMessageHandler(HomeComponentView homeComponentView) {
        this.homeView = homeComponentView;
    }

    @Override // com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler
    public void handleMessage(ViewInvalidateMessage viewInvalidateMessage) {
        if (viewInvalidateMessage.what == 1) {
            HandlerUtils.getMainHandler().post(new HomeComponentUpdateRunnable(this, viewInvalidateMessage));
        }
    }
}
