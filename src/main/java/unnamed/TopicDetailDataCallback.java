/*
 * Applies a loaded topic detail to TopicDetailActivity. On success, the Union fills the title, the
 * statistics path, the head image and the description, and the grouped tab data goes to the data
 * manager before the tabs load; otherwise an error type is shown. The activity's static accessors
 * carry the shared state between this callback and the activity, such as the statistics topic and
 * the one-time report flag.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.text.TextUtils;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.module.PhotoZipSizeChooser;
import com.tencent.qqappmarket.hd.callback.TopicDetailCallback;
import com.tencent.qqappmarket.hd.jce.Union;

import java.util.LinkedHashMap;

public class TopicDetailDataCallback implements TopicDetailCallback {
    final TopicDetailActivity activity;

    private TopicDetailDataCallback(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    public TopicDetailDataCallback(TopicDetailActivity topicDetailActivity, TopicDetailConnectivityListener connectivityListener) {
        this(topicDetailActivity);
    }

    @Override
    public void onTopicDetailLoaded(int requestId, int errorCode, LinkedHashMap linkedHashMap, Union union) {
        // Content visibility is set on every result, success or failure.
        TopicDetailActivity.invokeSetContentVisible(this.activity, true);
        if (errorCode == 0) {
            int tabCount = 0;
            if (union != null) {
                // With a title such as "Games", the statistics topic and window title become
                // "Games" and the topic title becomes "topic-Games"; a null or empty title keeps
                // the previous values.
                if (!(union.title == null || union.title.length() <= 0)) {
                    TopicDetailActivity.setStatTopic(this.activity, union.title);
                    this.activity.setTitle(TopicDetailActivity.getStatTopic(this.activity));
                    TopicDetailActivity.setTopicTitle(this.activity, new StringBuilder("topic-").append(TopicDetailActivity.getStatTopic(this.activity)).toString());
                }
                TopicDetailActivity.getAdapter(this.activity).setSourcePath("_1_7", TopicDetailActivity.getStatTopic(this.activity), TopicDetailActivity.getPath1(this.activity), TopicDetailActivity.getPath2(this.activity), TopicDetailActivity.getPath3(this.activity), TopicDetailActivity.getPath4(this.activity), TopicDetailActivity.getTopicTitle(this.activity));
                // The flag is cleared before reporting, so the detailed statistics report goes out
                // once each time the flag is set, not on every later load.
                if (TopicDetailActivity.isDataLoaded(this.activity)) {
                    TopicDetailActivity.setDataLoaded(this.activity, false);
                    StatisticManager.reportDetailed(TopicDetailActivity.getStatPage(this.activity), TopicDetailActivity.getStatTopic(this.activity), TopicDetailActivity.getTabTitle(this.activity), null, null, null, "6", TopicDetailActivity.getPath1(this.activity), TopicDetailActivity.getPath2(this.activity), TopicDetailActivity.getPath3(this.activity), TopicDetailActivity.getPath4(this.activity), TopicDetailActivity.getTopicTitle(this.activity), "2");
                }
                TopicDetailActivity.setTopicName(this.activity, PhotoZipSizeChooser.getUnionImageUrl(union, true));
                if (TopicDetailActivity.getDefaultTabView(this.activity) != null) {
                    // A null or blank description falls back to the topic_no_des string; otherwise
                    // the trimmed text is shown.
                    if (union.description == null || TextUtils.isEmpty(union.description.trim())) {
                        TopicDetailActivity.getDefaultTabView(this.activity).setText(this.activity.getString(R.string.topic_no_des));
                    } else {
                        TopicDetailActivity.getDefaultTabView(this.activity).setText(union.description.trim());
                    }
                }
            }
            // Runs even when union is null, using whatever topic image URL the activity already
            // holds.
            if (TopicDetailActivity.getTopicName(this.activity) != null) {
                TopicDetailActivity.getHeadImageView(this.activity).updateImageView(TopicDetailActivity.getTopicName(this.activity), -1, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            }
            if (linkedHashMap != null) {
                tabCount = linkedHashMap.size();
            }
            // Zero groups, including a null map, count as an empty result and show error type 1;
            // code -800 gives type 3 and other codes give type 2.
            if (tabCount > 0) {
                // The groups reach the data manager first, so they are in place when loadTabData
                // and the tab visibility update run.
                TopicDetailActivity.getDataManager(this.activity).addGroups(linkedHashMap);
                this.activity.loadTabData(-1, false, true);
                TopicDetailActivity.invokeUpdateTabVisibility(this.activity, tabCount);
                return;
            }
            TopicDetailActivity.invokeShowError(this.activity, 1);
        } else if (-800 == errorCode) {
            TopicDetailActivity.invokeShowError(this.activity, 3);
        } else {
            TopicDetailActivity.invokeShowError(this.activity, 2);
        }
    }
}
