/*
 * Calls TopicDetailActivity.invokeReloadData on each click of the attached view, the same reload
 * the connectivity listener triggers on reconnect.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.TopicDetailActivity;

public class TopicDetailReloadClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TopicDetailReloadClickListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onClick(View view) {
        TopicDetailActivity.invokeReloadData(this.activity);
    }
}
