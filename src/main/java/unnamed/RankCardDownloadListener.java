/*
 * Passes a download-button click on a RankCard to AppAction, along with the card's app, icon, page
 * statistics and path fields.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.RankCard;

public class RankCardDownloadListener implements View.OnClickListener{
	final RankCard card;
	
	public RankCardDownloadListener(RankCard card) {
		super();
		this.card = card;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The page extra is converted to a string before passing; every other value is forwarded
		// as read from the card at click time.
		AppAction.handleAppActionWithStat(card.app, card.context, false, card.appIcon, RankCard.getPageId(card), RankCard.getPageTitle(card),  
				RankCard.getPageModule(card), RankCard.getPageSource(card), card.path1, card.path2, card.path3, card.path4, card.curPath,""+RankCard.getPageExtra(card));
	}
}
