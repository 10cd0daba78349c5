package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.BottomTabWidgetClickListener;
import unnamed.TabSwitchListener;

/**
 * The row of tab indicators at the bottom of a BottomTabHost. A tap on a tab asks the switch
 * listener to show it; the current tab is drawn selected.
 */
public class BottomTabWidget extends LinearLayout {

    private TabSwitchListener tabSwitchListener;
    private int selectedTab = -1;

    public BottomTabWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static TabSwitchListener getTabSwitchListener(BottomTabWidget widget) {
        return widget.tabSwitchListener;
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }

    /**
     * Adds a tab's indicator; the tabs share the row's width equally.
     */
    public void addTab(View indicator) {
        int index = getChildCount();
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        indicator.setFocusable(true);
        indicator.setClickable(true);
        indicator.setOnClickListener(new BottomTabWidgetClickListener(this, index, null));
        addView(indicator, params);
    }

    public int getTabCount() {
        return getChildCount();
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount() || index == selectedTab) {
            return;
        }
        if (selectedTab >= 0 && selectedTab < getChildCount()) {
            getChildAt(selectedTab).setSelected(false);
        }
        selectedTab = index;
        getChildAt(index).setSelected(true);
    }

    public int getCurrentTab() {
        return selectedTab;
    }
}
