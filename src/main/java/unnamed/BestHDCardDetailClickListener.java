/*
 * Opens the app detail screen for the card's app, passing the caller's tag id, the package name
 * and path1 to path3 as intent extras. It first reports a statistics event when the card has a
 * non-empty root path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.BestHDCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class BestHDCardDetailClickListener extends OnTMAParamClickListener
{

	BestHDCard card;

	public BestHDCardDetailClickListener(BestHDCard bestHDCard)
	{
		super();
		this.card = bestHDCard;
	}

	@Override
	public void onTMAClick(View v)
	{
		// Clicks that ViewUtils flags as rapid are dropped entirely, with neither a report nor
		// navigation.
		if (!ViewUtils.isRapidClick()) {
			try {
				// A null or empty root path skips only the report; navigation to the detail screen
				// still follows.
				if (BestHDCard.getPathRoot(card) != null && BestHDCard.getPathRoot(card).length() > 0) {
					StatisticManager.reportDetailed(BestHDCard.getPathRoot(card), BestHDCard.getPathSub(card), null, null, card.app.packageName, null, "5", card.path1, card.path2, card.path3, null, null, "1");
				}

				Intent intent = new Intent(card.context, AppDetailActivity.class);
				// The previous-activity tag is sent only when the context is a BaseActivity; other
				// contexts start the screen without it.
				if (card.context instanceof BaseActivity) {
					intent.putExtra("preActivityTagName", ((BaseActivity) card.context).getDefaultTagId());
				}
				intent.putExtra("com.tencent.assistant.PACKAGE_NAME", card.app.packageName);

				intent.putExtra("path1", card.path1);
				intent.putExtra("path2", card.path2);
				intent.putExtra("path3", card.path3);
				card.context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
