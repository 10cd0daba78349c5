/*
 * Forwards each ViewInvalidateMessage to DownloadStateUIUpdater.onInvalidateMessage, so the
 * download-state updater receives view invalidation messages without extending the handler base
 * class itself.
 */
package unnamed;

import com.tencent.assistant.category.DownloadStateUIUpdater;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;

public class DownloadStateUIInvalidateHandler extends ViewInvalidateMessageHandler {
    final DownloadStateUIUpdater updater;

    public DownloadStateUIInvalidateHandler(DownloadStateUIUpdater downloadStateUIUpdater) {
        this.updater = downloadStateUIUpdater;
    }

    @Override
    public void handleMessage(ViewInvalidateMessage viewInvalidateMessage) {
        this.updater.onInvalidateMessage(viewInvalidateMessage);
    }
}
