package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.HomeSubjectComponent;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.assistant.utils.ViewUtils;

/**
 * Opens the component's topic in TopicDetailActivity and carries its four statistic path values
 * along.
 */
public class HomeSubjectClickListener extends OnTMAParamClickListener {
    final HomeSubjectComponent component;

    public HomeSubjectClickListener(HomeSubjectComponent homeSubjectComponent) {
        this.component = homeSubjectComponent;
    }

    @Override
    public void onTMAClick(View view) {
        if (!ViewUtils.isRapidClick()) {
            // The click is reported before the topic check, so it is counted even when there is no
            // topic and nothing opens.
            StatisticManager.reportDetailed(HomeSubjectComponent.getPath1(this.component), HomeSubjectComponent.getPath3(this.component), null, null, null, null, "3", HomeSubjectComponent.getPath1(this.component), HomeSubjectComponent.getPath2(this.component), HomeSubjectComponent.getPath3(this.component), HomeSubjectComponent.getPath4(this.component), null, "1");
            try {
                if (HomeSubjectComponent.getTopic(this.component) != null) {
                    Intent intent = new Intent(HomeSubjectComponent.getActivityContext(this.component), TopicDetailActivity.class);
                    // The id is put as an int extra, so the receiver must read it with
                    // getIntExtra. A long id outside the int range would wrap.
                    intent.putExtra("topicid", (int) HomeSubjectComponent.getTopic(this.component).id);
                    intent.putExtra("path1", HomeSubjectComponent.getPath1(this.component));
                    intent.putExtra("path2", HomeSubjectComponent.getPath2(this.component));
                    intent.putExtra("path3", HomeSubjectComponent.getPath3(this.component));
                    intent.putExtra("path4", HomeSubjectComponent.getPath4(this.component));
                    HomeSubjectComponent.getActivityContext(this.component).startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
