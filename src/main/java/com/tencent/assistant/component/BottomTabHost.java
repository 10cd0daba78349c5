package com.tencent.assistant.component;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomTabHostKeyListener;
import unnamed.BottomTabHostTabSwitchListener;
import unnamed.IntentTabContent;
import unnamed.LazyTabContent;
import unnamed.TabContent;
import unnamed.TextIconTabIndicator;
import unnamed.ViewTabContent;

/**
 * Tabbed page with its tab row at the bottom. Each tab's page is a view of the container, an
 * activity started in the host's LocalActivityManager (setup first), or a view made on first show.
 */
public class BottomTabHost extends LinearLayout {

    /**
     * Makes a tab's page the first time the tab is shown.
     */
    public interface TabContentFactory {
        View createTabContent(String tag);
    }

    /**
     * Told when the user taps another tab.
     */
    public interface OnTabChangeListener {
        void onTabChanged(int tabIndex);
    }

    public LocalActivityManager localActivityManager;

    private FrameLayout tabContainer;
    private BottomTabWidget tabWidget;
    private final List<TabContent> contents = new ArrayList<TabContent>();
    private int currentTab = -1;
    private OnTabChangeListener tabChangeListener;

    public BottomTabHost(Context context) {
        super(context);
        init(context);
    }

    public BottomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        tabContainer = new FrameLayout(context);
        super.addView(tabContainer, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        tabWidget = new BottomTabWidget(context);
        tabWidget.setTabSwitchListener(new BottomTabHostTabSwitchListener(this));
        tabWidget.setOnKeyListener(new BottomTabHostKeyListener(this));
        super.addView(tabWidget, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Views put in the host from xml go into the page container, where view tabs find them.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (tabContainer == null) {
            super.addView(child, index, params);
        } else {
            tabContainer.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static FrameLayout getTabContainer(BottomTabHost host) {
        return host.tabContainer;
    }

    public static void notifyTabChanged(BottomTabHost host, int tabIndex) {
        if (host.tabChangeListener != null) {
            host.tabChangeListener.onTabChanged(tabIndex);
        }
    }

    /**
     * Needed before activity tabs are added.
     */
    public void setup(LocalActivityManager activityGroup) {
        this.localActivityManager = activityGroup;
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public void addViewTab(CharSequence label, Drawable icon, Drawable background, int viewId) {
        addTab(label, icon, background, new ViewTabContent(this, viewId, null));
    }

    public void addIntentTab(CharSequence label, Drawable icon, Drawable background, String tag, Intent intent) {
        addTab(label, icon, background, new IntentTabContent(this, tag, intent, null));
    }

    public void addFactoryTab(CharSequence label, Drawable icon, Drawable background, TabContentFactory factory) {
        addTab(label, icon, background, new LazyTabContent(this, label, factory));
    }

    private void addTab(CharSequence label, Drawable icon, Drawable background, TabContent content) {
        tabWidget.addTab(new TextIconTabIndicator(this, label, icon, background, null).createIndicatorView());
        contents.add(content);
        if (currentTab == -1) {
            setCurrentTab(0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return contents.size();
    }

    /**
     * Hides the page shown and shows the page of index (added to the container if it is new).
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= contents.size() || index == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            contents.get(currentTab).hide();
        }
        currentTab = index;
        tabWidget.setCurrentTab(index);
        View page = contents.get(index).getView(0);
        if (page != null && page.getParent() == null) {
            tabContainer.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
