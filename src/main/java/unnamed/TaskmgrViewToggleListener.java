/*
 * Handles the download toggle button: after dropping rapid clicks it reports a statistics event
 * and tells the view to toggle downloads, passing true when actions are enabled and false
 * otherwise. Each branch reports its own event code.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.component.TaskmgrView;
import com.tencent.assistant.utils.ViewUtils;

public class TaskmgrViewToggleListener implements View.OnClickListener {
    final TaskmgrView view;
    
    public TaskmgrViewToggleListener(TaskmgrView view) {
        this.view = view;
    }
    
    public void onClick(View v) {
        if (!ViewUtils.isRapidClick()) {
            if (TaskmgrView.isActionEnabled(view)) {
                // Outside pop mode the event code is also passed as the slot argument; in pop mode
                // that argument is null.
                String slot = null;
                if (!PopMainFrameworkActivity.isPopMode) {
                    slot = "_2_33";
                }
                StatisticManager.reportDetailed(TaskmgrView.getStatInfo(view).pageId, TaskmgrView.getStatInfo(view).sourcePageId, "_2_33", null, null, null, "22", TaskmgrView.getStatInfo(view).slotId, TaskmgrView.getStatInfo(view).extraData, slot, null, null, "1");
                TaskmgrView.toggleDownloads(view, true);
                // Returns early so each click makes one report and one toggle.
                return;
            }
            String slotPath = null;
            if (!PopMainFrameworkActivity.isPopMode) {
                slotPath = "_2_32";
            }
            StatisticManager.reportDetailed(TaskmgrView.getStatInfo(view).pageId, TaskmgrView.getStatInfo(view).sourcePageId, "_2_32", null, null, null, "22", TaskmgrView.getStatInfo(view).slotId, TaskmgrView.getStatInfo(view).extraData, slotPath, null, null, "1");
            TaskmgrView.toggleDownloads(view, false);
        }
    }
}
