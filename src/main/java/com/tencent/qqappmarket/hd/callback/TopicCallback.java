/*
 * A single callback hands back a topic list together with seq and an error code.
 */
package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives a topic list.
 */
public interface TopicCallback extends ActionCallback {
    void onTopicLoaded(int seq, int errorCode, List topicList);
}
