/*
 * Hosts the ranking screen: a view pager with three pages (soaring, classic and personal) and a
 * tab container. init must be called after inflation; it builds the adapter and records each tab
 * id's page index in viewIndexMap. It also wires the page and tab listeners and selects the
 * soaring tab. The listener classes reach the map, pager, adapter and tabReady flag through the
 * static accessors. exposure sends statistics for one page index and needs init to have found the
 * pager.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.st.StatisticManager;
import com.tencent.assistant.rank.RankViewPagerAdapter;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import java.util.HashMap;
import java.util.Map;

import unnamed.RankMainPageListener;
import unnamed.RankMainTabListener;

public class RankMainView extends RelativeLayout {
    private TXViewPagerBase viewPager;
    private RankTabContainer tabContainer;
    private RankViewPagerAdapter pagerAdapter;
    /**
     * Maps each tab's resource id (Integer) to its page index (Integer) in the adapter.
     */
    private Map viewIndexMap = new HashMap();
    private int selectedTabId = 0;
    /**
     * This stays false until init finds the tab container; the listeners can read and change it
     * through the accessors.
     */
    private boolean tabReady = false;
    private boolean tabSelectable = true;
    /**
     * The tab listener is created with this view so it can use the static accessors.
     */
    private TxTabContainerBase.TXTabEventListener tabEventListener = new RankMainTabListener(this);

    // Accessors used by the listener classes
    public static Map getViewIndexMap(RankMainView view) {
        return view.viewIndexMap;
    }

    public static boolean setTabReady(RankMainView view, boolean ready) {
        view.tabReady = ready;
        return ready;
    }

    public static boolean isTabReady(RankMainView view) {
        return view.tabReady;
    }

    public static TXViewPagerBase getViewPager(RankMainView view) {
        return view.viewPager;
    }

    public static RankViewPagerAdapter getPagerAdapter(RankMainView view) {
        return view.pagerAdapter;
    }

    public RankMainView(Context context) {
        super(context);
    }

    public RankMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addTab(View tab, int tabId) {
        // The index is taken after adding, so the soaring, classic and personal tabs map to 0, 1
        // and 2. Those values match the ids handled in exposure.
        this.pagerAdapter.addPage(tab);
        this.viewIndexMap.put(Integer.valueOf(tabId), Integer.valueOf(this.pagerAdapter.getCount() - 1));
    }

    private void initPages() {
        // This replaces the adapter made in init, so the pages are added here, and init then sets
        // this adapter on the pager.
        this.pagerAdapter = new RankViewPagerAdapter(getContext());
        RankSoaringView soaringView = new RankSoaringView(getContext());
        RankClassicView classicView = new RankClassicView(getContext());
        RankPersonnalView personnalView = new RankPersonnalView(getContext());
        addTab(soaringView, R.id.rank_tab_soaring);
        addTab(classicView, R.id.rank_tab_classic);
        addTab(personnalView, R.id.rank_tab_personal);
        // The soaring tab is the default selection that init applies to the tab container.
        this.selectedTabId = R.id.rank_tab_soaring;
    }

    public void unRegisterNetChangeListener() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.unregisterNetListeners();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
        }
    }

    public void init() {
        this.viewPager = (TXViewPagerBase) findViewById(R.id.view_pager);
        if (this.viewPager != null) {
            this.pagerAdapter = new RankViewPagerAdapter(this.viewPager.getContext());
            // Pages are added before setAdapter, so the pager starts with all three pages.
            initPages();
            this.viewPager.setAdapter(this.pagerAdapter);
            // Scrolling on the pager is disabled, which leaves page changes to code such as the
            // tab listener.
            this.viewPager.setDisableScroll(true);
            this.viewPager.setOnPageChangeListener(new RankMainPageListener(this));
            // The adapter is told that page 0 is selected, because setting the adapter alone does
            // not report the initial page.
            this.pagerAdapter.onPageSelected(0);
        }
        this.tabContainer = (RankTabContainer) findViewById(R.id.tab_container);
        if (this.tabContainer != null) {
            this.tabContainer.setTabEventListener(this.tabEventListener);
            ViewUtils.adjustRelayout((View) this.tabContainer.getParent(), false);
            // The flag is already true when selectTab runs, so the listener sees the tabs as ready
            // during this first selection.
            this.tabReady = true;
            this.tabContainer.selectTab(this.selectedTabId);
        }
    }

    public void exposure(int currentId) {
        int id = currentId;
        // Any value of -1 or lower means the pager's current page. Example: exposure(-1) while
        // page 1 is shown reports the three "_2_16" events.
        if (currentId <= -1) {
            id = this.viewPager.getCurrentItem();
        }
        XLog.debug("RankMainView", "RankMainView currentId = " + id);
        // Pages 0 and 1 each send three reports, page 2 sends one, and any other id sends none.
        if (id == 0) {
            StatisticManager.reportDetailed("_1_4", "_2_15", null, null, null, null, "6", "_1_4", "_2_15", null, null, null, "2");
            StatisticManager.reportDetailed("_1_4", "_2_15", "_2_19", null, null, null, "6", "_1_4", "_2_15", "_2_19", null, null, "2");
            StatisticManager.reportDetailed("_1_4", "_2_15", "_2_18", null, null, null, "6", "_1_4", "_2_15", "_2_18", null, null, "2");
        }
        if (id == 1) {
            StatisticManager.reportDetailed("_1_4", "_2_16", null, null, null, null, "6", "_1_4", "_2_16", null, null, null, "2");
            StatisticManager.reportDetailed("_1_4", "_2_16", "_2_19", null, null, null, "6", "_1_4", "_2_16", "_2_19", null, null, "2");
            StatisticManager.reportDetailed("_1_4", "_2_16", "_2_18", null, null, null, "6", "_1_4", "_2_16", "_2_18", null, null, "2");
        }
        if (id == 2) {
            StatisticManager.reportDetailed("_1_4", "_2_17", null, null, null, null, "6", "_1_4", "_2_17", null, null, null, "2");
        }
    }
}
