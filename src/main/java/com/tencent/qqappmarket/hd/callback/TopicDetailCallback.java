package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.qqappmarket.hd.jce.Union;
import java.util.LinkedHashMap;

/**
 * Receives a topic's apps grouped by title, with the topic itself.
 */
public interface TopicDetailCallback extends ActionCallback {
    void onTopicDetailLoaded(int seq, int errorCode, LinkedHashMap groupedApps, Union topic);
}
