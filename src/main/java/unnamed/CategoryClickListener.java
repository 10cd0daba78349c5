/*
 * When the category label is tapped, opens the category page for the shown app's category. It
 * reports the click and then closes the detail page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppCategoryActivity;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.module.CategoryEngine;

public class CategoryClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public CategoryClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        String s = AppDetailActivity.getCategoryText(activity).getText().toString();
        // Requires a loaded detail and a non-empty label text.
        if(AppDetailActivity.getAppDetail(activity) != null && !android.text.TextUtils.isEmpty(s))
        {
            StatisticManager.reportDetailed("_1_5", "_2_27", s, null, AppDetailActivity.getAppModel(activity).packageName, null, "2", "_1_5", "_2_27", null, null, null, "1");
            Intent intent = new Intent(activity, AppCategoryActivity.class);
            // The category engine's count for the category id chooses the extras. A count of -2
            // sends _id "gamecategory" with ctg_type 2, while -1 and every other value send
            // "appcategory" with ctg_type 1.
            int l = CategoryEngine.getInstance().getCategoryCount(AppDetailActivity.getAppDetail(activity).categoryId);
            if(l == -1L)
            {
                intent.putExtra("_id", "appcategory");
                intent.putExtra("ctg_type", 1);
            } else
            if(l == -2L)
            {
                intent.putExtra("_id", "gamecategory");
                intent.putExtra("ctg_type", 2);
            } else
            {
                intent.putExtra("_id", "appcategory");
                intent.putExtra("ctg_type", 1);
            }
            intent.putExtra("c_id", AppDetailActivity.getAppDetail(activity).categoryId);
            intent.putExtra("path1", "_1_5");
            intent.putExtra("path2", "_2_27");
            intent.putExtra("path3", (String)null);
            // The detail page is finished before the new page starts, so going back does not
            // return to it.
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
