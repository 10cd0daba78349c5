/*
 * Sends a download-button click on a RankTitleCard to AppAction.handleAppAction with the card's
 * app, icon, path accessors and path fields.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.component.RankTitleCard;

public class RankTitleCardDownloadListener implements View.OnClickListener{
	final RankTitleCard card;

	public RankTitleCardDownloadListener(RankTitleCard card) {
		super();
		this.card = card;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The values are read from the card at click time, so later changes to its paths are
		// picked up.
		AppAction.handleAppAction(card.app, card.context, false, card.appIcon, RankTitleCard.getSourcePath(card), RankTitleCard.getSavePath(card), 
				RankTitleCard.getTempPath(card), RankTitleCard.getCacheDir(card), card.path1, card.path2, card.path3, card.path4, card.curPath);
	}
}
