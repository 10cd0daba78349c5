/*
 * Opens a new detail page for the related app stored as the clicked view's tag. It reports the
 * click first and then finishes the current page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.qqappmarket.hd.jce.AppDetail;

public class RelatedAppClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public RelatedAppClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        AppDetail detail = (AppDetail)view.getTag();
        // A view without an AppDetail tag does nothing. The report uses the current page's
        // statValue and package, not the clicked app's.
        if(detail != null)
        {
            StatisticManager.reportDetailed("_1_5", "_2_29", AppDetailActivity.getAppDetail(activity).statValue, null, AppDetailActivity.getAppModel(activity).packageName, null, "5", "_1_5", "_2_29", null, null, null, "1");
            Intent intent = new Intent(activity, AppDetailActivity.class);
            intent.putExtra("com.tencent.assistant.PACKAGE_NAME", detail.packageName);
            intent.putExtra("path1", "_1_5");
            intent.putExtra("path2", "_2_29");
            intent.putExtra("path3", (String)null);
            // The current page is finished before the start, so detail pages replace each other
            // instead of piling up.
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
