/*
 * Click handler that opens TopicDetailActivity with topic id 39 from a ManagerBaseView. It builds
 * a StatisticTransmitInfo from the view's type and sets fixed source paths. It then reports the
 * click and copies the paths into the intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.ManagerBaseView;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.utils.ViewUtils;

public class ManagerBaseViewTopicClickListener implements View.OnClickListener {
    final ManagerBaseView managerView;

    public ManagerBaseViewTopicClickListener(ManagerBaseView managerBaseView) {
        this.managerView = managerBaseView;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isRapidClick()) {
            try {
                Intent intent = new Intent(this.managerView.getContext(), TopicDetailActivity.class);
                intent.putExtra("topicid", 39);
                StatisticTransmitInfo gc = new StatisticTransmitInfo();
                // accessAddMoreInfo fills gc from the view type first, so the fixed sourcePath3
                // and sourcePath4 assigned next replace any values it put there.
                ManagerBaseView.accessAddMoreInfo(this.managerView, this.managerView.getViewType(), gc);
                gc.sourcePath3 = "_3_3";
                gc.sourcePath4 = "_3_1";
                // Outside pop mode the current path3 and path4 mirror the source ones; in pop mode
                // they keep whatever accessAddMoreInfo left in them.
                if (!PopMainFrameworkActivity.isPopMode) {
                    gc.path3 = gc.sourcePath3;
                    gc.path4 = gc.sourcePath4;
                }
                StatisticManager.reportDetailed(gc.sourcePath1, gc.sourcePath2, gc.sourcePath3, gc.sourcePath4, null, null, "22", gc.path1, gc.path2, gc.path3, gc.path4, null, "1");
                if (gc != null) {
                    intent.putExtra("path1", gc.path1);
                    intent.putExtra("path2", gc.path2);
                    intent.putExtra("path3", gc.path3);
                    intent.putExtra("path4", gc.path4);
                    intent.putExtra("curPath", gc.curPath);
                }
                this.managerView.getContext().startActivity(intent);
            } catch (Exception ex) {
                // Any exception is printed and the click does nothing further.
                ex.printStackTrace();
            }
        }
    }
}
