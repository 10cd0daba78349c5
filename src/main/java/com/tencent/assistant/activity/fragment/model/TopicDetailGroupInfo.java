/*
 * Plain holder pairing a topic id with its title text.
 */
package com.tencent.assistant.activity.fragment.model;

public class TopicDetailGroupInfo {
    public int topicId;
    public String title;
}
