/*
 * Describes one group of updates: its name, type and silent and visible flags are fixed at
 * construction, the count starts at zero, and the expanded state starts true.
 */
package com.tencent.assistant.appmgrlocal;

public class AppUpdateGroupInfo
{

    public int count;
    public final String groupName;
    public final byte groupType;
    public final boolean isSilent;
    public final boolean isVisible;
    public boolean isExpanded;

    public AppUpdateGroupInfo(String name, boolean silent, boolean visible, byte type)
    {
        groupName = name;
        isSilent = silent;
        groupType = type;
        count = 0;
        isVisible = visible;
        isExpanded = true;
    }
}
