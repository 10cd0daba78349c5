/*
 * Hands a card click to the shared app-action handler with the card's app, its icon and its
 * statistic path values. Nothing happens while the card has no context.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.BestHDCard;

public class BestHDCardClickListener implements  View.OnClickListener
{

	BestHDCard card;

	public BestHDCardClickListener(BestHDCard bestHDCard)
	{
		this.card = bestHDCard;
	}

	@Override
	public void onClick(View v)
	{
		if (card.context != null)
			AppAction.handleAppAction(card.app, card.context, false, card.appIcon, BestHDCard.getPathRoot(card), BestHDCard.getPathSub(card), null, null, card.path1, card.path2, card.path3, null, null);
	}

}
