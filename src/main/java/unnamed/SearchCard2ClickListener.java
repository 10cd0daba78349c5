/*
 * Passes a click on a second-style search card to AppAction.handleAppAction with the card's app
 * and icon, its four level strings and its four paths; without a context the click is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.SearchNormalCard2;

public class SearchCard2ClickListener implements View.OnClickListener
{

	final SearchNormalCard2 card;
	
	public SearchCard2ClickListener(SearchNormalCard2 card)
	{
		this.card = card;
	}
	
	
	@Override
	public void onClick(View v)
	{
		if (card.context != null)
			AppAction.handleAppAction(
					card.app, card.context, false, card.appIcon, card.first_lev, card.second_lev,
					card.third_lev, card.fourth_lev, card.path1, card.path2, card.path3, card.path4, null);
	}
}
