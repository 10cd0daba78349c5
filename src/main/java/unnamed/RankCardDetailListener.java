/*
 * Opens the app detail page for a RankCard's app after logging the click with the card's page id,
 * title, module and extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.RankCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;

public class RankCardDetailListener extends OnTMAParamClickListener {
	final RankCard card;
	
	public RankCardDetailListener(RankCard card) {
		super();
		this.card = card;
	}
	
	@Override
	public void onTMAClick(View v) {
		// Any exception from the report or the launch is printed and swallowed, so a failed click
		// leaves the user on the current screen.
		try {
			StatisticManager.reportSevenFields(RankCard.getPageId(card), RankCard.getPageTitle(card),	RankCard.getPageModule(card), null, 
					card.app.packageName, ""+RankCard.getPageExtra(card), "5");
			Intent intent = new Intent(card.context, AppDetailActivity.class);
			// The caller tag is only added when the context is a BaseActivity; other contexts
			// launch without it.
			if (card.context instanceof BaseActivity) {
				intent.putExtra("preActivityTagName", ((BaseActivity) card.context).getDefaultTagId());
			}
			intent.putExtra("com.tencent.assistant.PACKAGE_NAME", card.app.packageName);
			card.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
