/*
 * Queues a view-invalidate message carrying new home data for a home component view. When run, it
 * builds a message with code 1, attaches the stored params and sets the view's invalidate handler
 * as target. It then sends the message through the view's scroll listener.
 */
package unnamed;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;

public class HomeComponentInvalidateRunnable implements Runnable {
    final HomeComponentView homeView;
    /**
     * Payload for the message; HomeComponentUpdateRunnable later casts it to a LinkedHashMap.
     */
    final Object params;

    public HomeComponentInvalidateRunnable(HomeComponentView homeComponentView, Object params) {
        this.homeView = homeComponentView;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public void run() {
        ViewInvalidateMessage viewInvalidateMessage = new ViewInvalidateMessage(1);
        viewInvalidateMessage.params = this.params;
        viewInvalidateMessage.target = HomeComponentView.getInvalidateHandlerOf(this.homeView);
        HomeComponentView.getScrollListenerOf(this.homeView).sendMessage(viewInvalidateMessage);
    }
}
