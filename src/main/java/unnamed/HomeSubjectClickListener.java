/*
 * Click handler for a HomeSubjectComponent. After it filters rapid repeat clicks, it reports the
 * click with the component's subject, source, link and extra paths. When the component has a union
 * item, it then opens TopicDetailActivity for that item from the host context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.HomeSubjectComponent;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

public class HomeSubjectClickListener extends OnTMAParamClickListener {
    final HomeSubjectComponent component;

    public HomeSubjectClickListener(HomeSubjectComponent homeSubjectComponent) {
        this.component = homeSubjectComponent;
    }

    @Override
    public void onTMAClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            // The report is sent before the union check, so a click is counted even when no topic
            // page opens.
            StatisticManager.reportDetailed(HomeSubjectComponent.getSubjectPath(this.component), HomeSubjectComponent.getSourcePath(this.component), null, null, null, null, "3", HomeSubjectComponent.getSubjectPath(this.component), HomeSubjectComponent.getLinkPath(this.component), HomeSubjectComponent.getSourcePath(this.component), HomeSubjectComponent.getExtraPath(this.component), null, "1");
            try {
                if (HomeSubjectComponent.getUnion(this.component) != null) {
                    Intent intent = new Intent(HomeSubjectComponent.getHostContext(this.component), TopicDetailActivity.class);
                    // Because of the (int) cast, only appId values within int range arrive at
                    // TopicDetailActivity unchanged as topicid.
                    intent.putExtra("topicid", (int) HomeSubjectComponent.getUnion(this.component).appId);
                    intent.putExtra("path1", HomeSubjectComponent.getSubjectPath(this.component));
                    intent.putExtra("path2", HomeSubjectComponent.getLinkPath(this.component));
                    intent.putExtra("path3", HomeSubjectComponent.getSourcePath(this.component));
                    intent.putExtra("path4", HomeSubjectComponent.getExtraPath(this.component));
                    HomeSubjectComponent.getHostContext(this.component).startActivity(intent);
                }
            } catch (Exception e) {
                // Exceptions raised while building or starting the intent are printed and the
                // click is otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
