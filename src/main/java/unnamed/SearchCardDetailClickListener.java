/*
 * Opens the app detail screen for a search card. After dropping rapid repeats, it returns early
 * when the app, its package name or the context is null. It then reports statistics and starts
 * AppDetailActivity with the package name and, for a BaseActivity context, its tag id. Exceptions
 * are caught and printed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.SearchNormalCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class SearchCardDetailClickListener extends OnTMAParamClickListener
{
	final SearchNormalCard card;
	
	public SearchCardDetailClickListener(SearchNormalCard card)
	{
	      this.card = card;
	}
	
	@Override
	public void onTMAClick(View view) {
		
		if(ViewUtils.isRapidClick())
			return;
		if(card.app == null || card.app.packageName == null ||card.context == null){
			return;
		}
		try {
			// Reported before the intent is built, so a launch that throws is still counted.
			StatisticManager.reportDetailed(card.path1, card.path2, null,
	           				null, card.app.packageName, null, "5", card.path1, card.path2, card.path3, null,
	           				null, "1");
			Intent intent = new Intent(card.context,AppDetailActivity.class);
			if (card.context instanceof BaseActivity) {
				intent.putExtra("preActivityTagName", ((BaseActivity)card.context).getDefaultTagId());
			}
			intent.putExtra("com.tencent.assistant.PACKAGE_NAME", card.app.packageName);
			// path2 and path3 are added only when path1 is set, so with path1 null the detail
			// screen gets no path extras even if the others have values.
			if (card.path1 != null) {
				intent.putExtra("path1", card.path1);
				if (card.path2 != null) {
					intent.putExtra("path2", card.path2);
				}
				if (card.path3 != null) {
					intent.putExtra("path3", card.path3);
				}
			}
			card.context.startActivity(intent);
		} catch (Exception e) {
		    e.printStackTrace();
	   }
	}

}
