/*
 * Opens the app detail screen for the card's app after optionally reporting a statistics event
 * that includes the card's root, sub and leaf paths. The screen receives the package name, path1
 * to path3 and, when available, the caller's tag id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.CateAppNormalCard;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class CateAppNormalCardDetailClickListener extends OnTMAParamClickListener
{

	CateAppNormalCard card;

	public CateAppNormalCardDetailClickListener(CateAppNormalCard cateAppNormalCard)
	{
		super();
		this.card = cateAppNormalCard;
	}

	@Override
	public void onTMAClick(View v)
	{
		// Clicks ViewUtils marks as rapid do nothing at all.
		if (!ViewUtils.isRapidClick()) {
			try {
				// The report needs a non-empty root path. If the path is missing or empty, only
				// the report is skipped and the detail screen still opens.
				if (CateAppNormalCard.getPathRoot(card) != null && CateAppNormalCard.getPathRoot(card).length() > 0) {
					StatisticManager.reportDetailed(CateAppNormalCard.getPathRoot(card), CateAppNormalCard.getPathSub(card), CateAppNormalCard.getPathLeaf(card), null, card.app.packageName, null, "5", card.path1, card.path2, card.path3, null, null, "1");
				}
				Intent intent = new Intent(card.context, AppDetailActivity.class);
				// Only a BaseActivity context can supply a default tag id, so other contexts omit
				// that extra.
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
