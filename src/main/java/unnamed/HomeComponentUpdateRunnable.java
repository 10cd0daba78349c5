/*
 * Applies a home data map from a view-invalidate message to a home component view's adapter;
 * HomeComponentMessageHandler posts it to the main thread.
 */
package unnamed;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;

import java.util.LinkedHashMap;

class HomeComponentUpdateRunnable implements Runnable {
    final HomeComponentMessageHandler handler;
    final ViewInvalidateMessage message;

    HomeComponentUpdateRunnable(HomeComponentMessageHandler homeComponentMessageHandler, ViewInvalidateMessage viewInvalidateMessage) {
        this.handler = homeComponentMessageHandler;
        this.message = viewInvalidateMessage;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Assumes params holds a LinkedHashMap; any other type throws ClassCastException here.
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.message.params;
        // Null or empty maps and a missing adapter are skipped, which leaves the adapter's current
        // data in place.
        if (linkedHashMap != null && linkedHashMap.size() > 0 && HomeComponentView.getAdapterOf(this.handler.homeView) != null) {
            HomeComponentView.getAdapterOf(this.handler.homeView).setData(linkedHashMap);
        }
    }
}
