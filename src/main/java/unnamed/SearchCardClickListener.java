/*
 * Passes a click on a search card to AppAction.handleAppAction with the card's app and icon,
 * giving path1 to path4 in both groups of four slots; without a context the click is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.SearchNormalCard;

public class SearchCardClickListener implements View.OnClickListener
{

	final SearchNormalCard card;
	
	public SearchCardClickListener(SearchNormalCard card)
	{
	      this.card = card;
	}
	
	
	@Override
	public void onClick(View v)
	{
		if (card.context != null)
			AppAction.handleAppAction(card.app, card.context, false, card.appIcon, card.path1, card.path2, card.path3, card.path4, card.path1, card.path2, card.path3, card.path4, null);
	}

}
