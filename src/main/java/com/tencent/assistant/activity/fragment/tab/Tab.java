package com.tencent.assistant.activity.fragment.tab;

/**
 * One tab of the home action bar: its label, its id (NavTabs: 1 discover, 2 games, 3 apps,
 * 4 rank) and its icon.
 */
public class Tab {

    public String name;
    public int tabId;
    public int iconResId;

    public Tab(String name, int tabId, int iconResId) {
        this.name = name;
        this.tabId = tabId;
        this.iconResId = iconResId;
    }
}
