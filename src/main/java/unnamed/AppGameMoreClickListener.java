/*
 * Handles the group's more button. After guarding against rapid taps, a null group and a missing
 * context, it reads the page and refer paths from the adapter, reports the click and starts the
 * full-list screen with those paths.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.activity.fragment.adapter.AppGameAdapter;
import com.tencent.assistant.activity.fragment.model.AppGameGroupInfo;
import com.tencent.assistant.utils.ViewUtils;

/**
 * "More" of a group on the Apps or Games tab: opens the group's full list (AppGameHotRecActivity,
 * extra c_id = 1 on the Apps tab, 2 on the Games tab), after reporting the click.
 */
public class AppGameMoreClickListener implements View.OnClickListener {

    final AppGameAdapter adapter;
    final AppGameGroupInfo groupInfo;

    public AppGameMoreClickListener(AppGameAdapter adapter, AppGameGroupInfo groupInfo) {
        this.adapter = adapter;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(View view) {
        // A tap inside the rapid-click window, or with no group, returns before anything is
        // reported.
        if (ViewUtils.isRapidClick() || this.groupInfo == null) {
            return;
        }
        Context context = AppGameAdapter.getContext(this.adapter);
        if (context == null) {
            return;
        }
        // The same page and refer values are read once and used both in the report and as path1
        // and path2 of the intent, so both carry identical values.
        String page = AppGameAdapter.getPageSuffix(this.adapter);
        String refer = AppGameAdapter.getReferPath(this.adapter);
        StatisticManager.reportDetailed(page, refer, null, null, null, null, "3", page, refer, null, null, null, "1");
        Intent intent = new Intent(context, AppGameHotRecActivity.class);
        intent.putExtra("c_id", AppGameAdapter.isAllCategoryPage(this.adapter) ? 1 : 2);
        intent.putExtra("_id", "app_game_more");
        intent.putExtra("path1", page);
        intent.putExtra("path2", refer);
        intent.putExtra("path3", AppGameAdapter.getExtraPath(this.adapter));
        context.startActivity(intent);
    }
}
