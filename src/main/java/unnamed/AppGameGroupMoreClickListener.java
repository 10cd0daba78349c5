/*
 * Opens the hot-recommendation list for a group when its "more" control is tapped, then reports a
 * detailed statistic event. The adapter's card style picks the first path slot and is also passed
 * as the "c_id" extra. The group name becomes the second path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.assistant.activity.fragment.adapter.AppGameAdapter;
import com.tencent.assistant.activity.fragment.model.AppGameGroupInfo;

public class AppGameGroupMoreClickListener implements View.OnClickListener {
    
    final AppGameAdapter adapter;
    
    final AppGameGroupInfo groupInfo;
    
    public AppGameGroupMoreClickListener(AppGameAdapter adapter, AppGameGroupInfo groupInfo) {
        this.adapter = adapter;
        this.groupInfo = groupInfo;
    }
    
    @Override
    public void onClick(View v) {
        // A null group makes the click do nothing.
        if (this.groupInfo != null) {
            String stInfoSlot = "_1_2";
            // Card style 1 maps to "_1_3"; every other style keeps "_1_2".
            if (AppGameAdapter.getCardStyle(this.adapter) == 1) {
                stInfoSlot = "_1_3";
            }
            String moreSlot = this.groupInfo.groupName;
            // A failure while building or starting the activity is printed and swallowed, so the
            // statistic below is still reported.
            try {
                Intent intent = new Intent(AppGameAdapter.getContext(this.adapter), AppGameHotRecActivity.class);
                intent.putExtra("c_id", AppGameAdapter.getCardStyle(this.adapter));
                intent.putExtra("path1", stInfoSlot);
                intent.putExtra("path2", moreSlot);
                intent.putExtra("path3", "_3_1");
                AppGameAdapter.getContext(this.adapter).startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The report uses the fixed value "_2_13" in place of the group name that the intent
            // carries.
            StatisticManager.reportDetailed(stInfoSlot, "_2_13", "_3_1", null, null, null, "2", stInfoSlot, "_2_13", "_3_1", null, null, "1");
        }
    }
}
