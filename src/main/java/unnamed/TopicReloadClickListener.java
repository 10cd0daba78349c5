/*
 * Calls TopicActivity.callReloadIfEmpty on each click, the same call TopicConnectivityListener
 * makes on reconnect.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.TopicActivity;

public class TopicReloadClickListener implements View.OnClickListener {
    final TopicActivity activity;

    public TopicReloadClickListener(TopicActivity topicActivity) {
        this.activity = topicActivity;
    }

    @Override
    public void onClick(View view) {
        TopicActivity.callReloadIfEmpty(this.activity);
    }
}
