/*
 * Refreshes the card when an invalidate message is aimed at the card's app.
 */
package unnamed;

import com.tencent.assistant.component.CateAppNormalCard;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;

public class CateAppNormalCardInvalidateHandler extends ViewInvalidateMessageHandler
{

	CateAppNormalCard card;

	public CateAppNormalCardInvalidateHandler(CateAppNormalCard cateAppNormalCard)
	{
		this.card = cateAppNormalCard;
	}

	@Override
	public void handleMessage(ViewInvalidateMessage message)
	{
		// Matching uses reference identity, not equals, so a different object for the same app
		// does not refresh. Null params never match.
		if (message.params != null && message.params == card.app) {
			card.refresh();
		}
	}

}
