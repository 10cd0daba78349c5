/*
 * Opens the tag listing page for a tag tapped on the detail page. It first reports the click to
 * StatisticManager with the tag text and the shown package.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.activity.AppTagActivity;
import com.tencent.assistant.component.AppDetailTagView;
import com.tencent.qqappmarket.hd.jce.TagMap;

public class AppTagClickListener
    implements android.view.View.OnClickListener
{

    final AppDetailActivity activity;

    public AppTagClickListener(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    public void onClick(View view)
    {
        // Clicks before the detail has loaded do nothing.
        if(AppDetailActivity.getAppDetail(activity) != null)
        {
            // The clicked view must be an AppDetailTagView whose inner TextView carries a TagMap
            // as its tag.
            TextView tagView = ((AppDetailTagView)view).getTagView();
            TagMap tagMap = (TagMap)tagView.getTag();
            StatisticManager.reportDetailed("_1_5", "_2_28", tagView.getText().toString(), null, AppDetailActivity.getAppModel(activity).packageName, null, "2", "_1_5", "_2_28", null, null, null, "1");
            Intent intent = new Intent(activity, AppTagActivity.class);
            intent.putExtra("tagid", tagMap.tagId);
            intent.putExtra("tagname", tagMap.tagName);
            intent.putExtra("path1", "_1_5");
            intent.putExtra("path2", "_2_28");
            intent.putExtra("path3", (String)null);
            activity.startActivity(intent);
            // Unlike category clicks, this leaves the detail page open; the activity's post-launch
            // hook runs after the start.
            AppDetailActivity.callOnPostLaunch(activity);
        }
    }
}
