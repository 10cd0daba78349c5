/*
 * Handles the action of an update group card. When the adapter's second group has apps, it reports
 * one statistics event and then creates a download for each app in that group, all tagged with the
 * adapter's transmit info.
 */
package unnamed;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.AppMgrUtil;
import com.tencent.assistant.appmgrlocal.AppUpdateListNewAdapter;
import com.tencent.assistant.component.AppUpdateGroupCard;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;

import java.util.List;

public class AppUpdateGroupStatAction implements AppUpdateGroupCard.IGroupAction {
    final AppUpdateListNewAdapter adapter;

    public AppUpdateGroupStatAction(AppUpdateListNewAdapter appUpdateListNewAdapter) {
        this.adapter = appUpdateListNewAdapter;
    }

    @Override
    public void onAction() {
        // A null or empty second group makes the action do nothing, and no report is sent.
        if (AppUpdateListNewAdapter.getSecondGroupList(this.adapter) != null && !AppUpdateListNewAdapter.getSecondGroupList(this.adapter).isEmpty()) {
            String extraSlot = null;
            // Transmit info is created on demand so the reads below find a value.
            if (AppUpdateListNewAdapter.getTransmitInfo(this.adapter) == null) {
                AppUpdateListNewAdapter.updateTransmitInfo(this.adapter, new StatisticTransmitInfo());
                AppUpdateListNewAdapter.resetTransmitInfo(this.adapter);
            }
            // The extra slot is set only outside pop mode; in pop mode it stays null for both the
            // report and each download.
            if (!PopMainFrameworkActivity.isPopMode) {
                extraSlot = "_3_7";
            }
            StatisticManager.reportDetailed(AppUpdateListNewAdapter.getTransmitInfo(this.adapter).sceneId, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).slotId, "_3_7", null, null, null, "16", AppUpdateListNewAdapter.getTransmitInfo(this.adapter).resourceId, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).resourceType, extraSlot, null, null, "1");
            for (SimpleAppModel simpleAppModel : AppUpdateListNewAdapter.getSecondGroupList(this.adapter)) {
                // Each download is created with type 4 and true, and reuses the scene, slot,
                // source and resource values from the report.
                AppMgrUtil.createDownloadFromModel(simpleAppModel, 4, true, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).sceneId, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).slotId, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).sourceType, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).sourceId, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).resourceId, AppUpdateListNewAdapter.getTransmitInfo(this.adapter).resourceType, extraSlot, null, null);
            }
        }
    }
}
