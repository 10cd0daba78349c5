/*
 * Opens the detail page for a RankTitleCard's app after sending a detailed statistic report built
 * from the card's path accessors and path fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.RankTitleCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;

public class RankTitleCardDetailListener extends OnTMAParamClickListener {
	final RankTitleCard card; 
	
	public RankTitleCardDetailListener(RankTitleCard card) {
		super();
		this.card = card;
	}
	
	@Override
	public void onTMAClick(View v) {
		// Any exception is printed and swallowed, so a failed report or launch leaves the click
		// without effect.
		try {
			StatisticManager.reportDetailed(RankTitleCard.getSourcePath(card), RankTitleCard.getSavePath(card), RankTitleCard.getTempPath(card),
					null, card.app.packageName, "" +RankTitleCard.getRootPath(card), "5", card.path1, card.path2, card.path3, card.path4, card.curPath,"1");
			Intent intent = new Intent(card.context, AppDetailActivity.class);
			if (card.context instanceof BaseActivity) {
				intent.putExtra("preActivityTagName", ((BaseActivity) card.context).getDefaultTagId());
			}
			intent.putExtra("com.tencent.assistant.PACKAGE_NAME", card.app.packageName);
			// The four path extras are added only when path1 is non-null; path2 to path4 are then
			// copied as they are, even if null.
			if (card.path1 != null) {
				intent.putExtra("path1", card.path1);
				intent.putExtra("path2", card.path2);
				intent.putExtra("path3", card.path3);
				intent.putExtra("path4", card.path4);
			}
			card.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
