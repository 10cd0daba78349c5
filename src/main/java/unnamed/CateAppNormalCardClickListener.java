/*
 * Passes a card click to the shared app-action handler with the card's app and icon, its four card
 * path levels and path1 to path4. Without a context the click is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.CateAppNormalCard;

public class CateAppNormalCardClickListener implements View.OnClickListener
{

	CateAppNormalCard card;

	public CateAppNormalCardClickListener(CateAppNormalCard cateAppNormalCard)
	{
		this.card = cateAppNormalCard;
	}

	@Override
	public void onClick(View v)
	{
		if (card.context != null)
			AppAction.handleAppAction(card.app, card.context, false, card.appIcon, CateAppNormalCard.getPathRoot(card), CateAppNormalCard.getPathSub(card), CateAppNormalCard.getPathLeaf(card), CateAppNormalCard.getPathExtra(card), card.path1, card.path2, card.path3, card.path4, null);
	}

}
