/*
 * Plain data holder for one group: its id and name, two entry lists and an extras map.
 */
package com.tencent.assistant.activity.fragment.model;

import java.util.List;
import java.util.Map;

public class AppGameGroupInfo {
    public int groupId;
    public String groupName;
    public List topGameList;
    public List appList;
    public Map extras;
}
