/*
 * Opens the app detail screen for a second-style search card. After dropping rapid repeats, it
 * reports statistics only when first_lev is non-empty. It then starts AppDetailActivity with the
 * package name, path1 to path3, and the caller's tag id when the context is a BaseActivity. Any
 * exception, such as one from a null app or context, is caught and printed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.SearchNormalCard2;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class SearchCard2DetailClickListener extends OnTMAParamClickListener
{
	final SearchNormalCard2 card;
	
	public SearchCard2DetailClickListener(SearchNormalCard2 card)
	{
	      this.card = card;
	}

	@Override
	public void onTMAClick(View view)
	{
		if (ViewUtils.isRapidClick())
            return;

        try
        {
            // first_lev gates only the report; the detail screen opens either way.
            if (card.first_lev != null && card.first_lev.length() > 0)
                StatisticManager.reportDetailed(card.path1, card.path2, null, null, card.app.packageName, null, "3", card.path1, card.path2, card.path3, null, null, "1");
            
            Intent intent = new Intent(card.context,AppDetailActivity.class);
            if (card.context instanceof BaseActivity) {
				intent.putExtra("preActivityTagName", ((BaseActivity)card.context).getDefaultTagId());
			}
            // path1 to path3 are put even when null.
            intent.putExtra("com.tencent.assistant.PACKAGE_NAME", card.app.packageName );
            intent.putExtra("path1", card.path1 );
            intent.putExtra("path2", card.path2 );
            intent.putExtra("path3", card.path3 );
            card.context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
}
