/*
 * Invalidation handler that refreshes a NormalCard only for messages whose params are the very
 * same object as the card's app; equal but distinct objects and null params are ignored.
 */
package unnamed;

import com.tencent.assistant.component.NormalCard;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;

public class NormalCardInvalidateHandler extends ViewInvalidateMessageHandler {
    final NormalCard card;

    public NormalCardInvalidateHandler(NormalCard normalCard) {
        this.card = normalCard;
    }

    @Override
    public void handleMessage(ViewInvalidateMessage message) {
        if (message.params != null && message.params == this.card.app) {
            this.card.updateContent();
        }
    }
}
