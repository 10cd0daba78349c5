/*
 * On click, reports the click with the helper's four path values, then opens TopicDetailActivity
 * for the topic in the given Union. The topic id and the module type are fixed when the listener
 * is built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.AppUIStyle.TopicCommonHelper;
import com.tencent.assistant.component.listener.OnTMAParamClickListener;
import com.tencent.qqappmarket.hd.jce.Union;

public class TopicCommonClickListener extends OnTMAParamClickListener {
    final TopicCommonHelper helper;
    final int moduleType;
    final Union union;

    public TopicCommonClickListener(TopicCommonHelper owner, Union topicUnion, int type) {
        this.helper = owner;
        this.union = topicUnion;
        this.moduleType = type;
    }

    @Override
    public void onTMAClick(View view) {
        StatisticManager.reportDetailed("_1_6", null, null, null, null, null, "3", TopicCommonHelper.getFirstPath(this.helper), TopicCommonHelper.getSecondPath(this.helper), TopicCommonHelper.getThirdPath(this.helper), TopicCommonHelper.getFourthPath(this.helper), null, "1");
        Intent i = new Intent(TopicCommonHelper.getContext(this.helper), TopicDetailActivity.class);
        // The id is cast to int and sent as an int extra, so the receiver must read it with
        // getIntExtra.
        i.putExtra("topicid", (int) this.union.appId);
        i.putExtra("module_type", this.moduleType);
        // Path extras are added only when the first path is non-null; in that case all four are
        // sent, even the null ones.
        if (TopicCommonHelper.getFirstPath(this.helper) != null) {
            i.putExtra("path1", TopicCommonHelper.getFirstPath(this.helper));
            i.putExtra("path2", TopicCommonHelper.getSecondPath(this.helper));
            i.putExtra("path3", TopicCommonHelper.getThirdPath(this.helper));
            i.putExtra("path4", TopicCommonHelper.getFourthPath(this.helper));
        }
        TopicCommonHelper.getContext(this.helper).startActivity(i);
    }
}
