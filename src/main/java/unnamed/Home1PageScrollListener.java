/*
 * Reacts when the home pager switches pages. It syncs the action-bar tab, notifies the fragment's
 * tab listener, resumes or pauses the home component, records the current tab, initialises tab
 * views on the first visit and reports per-tab statistics. NavTabs.getTabId turns the pager
 * position into a tab id, and every later step branches on that id (1 to 4), not on the raw
 * position. All state lives in Home1Fragment and is read and written through its static accessors,
 * so this listener holds only the fragment reference.
 */
package unnamed;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.assistant.activity.fragment.tab.NavTabs;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewPageScrollListener;
import com.tencent.assistant.utils.MemStatisticUtil;
import com.tencent.assistant.utils.XLog;

public class Home1PageScrollListener extends ViewPageScrollListener {
    final Home1Fragment homeFragment;
    
    public Home1PageScrollListener(Home1Fragment homeFragment2) {
        this.homeFragment = homeFragment2;
    }
    
    @Override
    public void onPageSelected(int position) {
        XLog.debug("Home1Fragment", "onPageSelected position = " + position);
        // The action bar and the tab listener are each skipped when null.
        if (Home1Fragment.getActionBarViewPage(this.homeFragment) != null) {
            Home1Fragment.getActionBarViewPage(this.homeFragment).setSelectedTab(position);
        }
        if (Home1Fragment.getTabPagerListener(this.homeFragment) != null) {
            // The tab listener receives the tab id, while the action bar above receives the raw
            // position.
            Home1Fragment.getTabPagerListener(this.homeFragment).tabSwitch(NavTabs.getTabId(position));
        }
        int pos = NavTabs.getTabId(position);
        // The home component runs only while tab 1 is selected: it is resumed there and paused for
        // every other tab.
        if (pos == 1) {
            if (Home1Fragment.getHomeComponent(this.homeFragment) != null) {
                Home1Fragment.getHomeComponent(this.homeFragment).onResume();
            }
        } else if (Home1Fragment.getHomeComponent(this.homeFragment) != null) {
            Home1Fragment.getHomeComponent(this.homeFragment).onPause();
        }
        // The current page is stored as the tab id, not as the pager position.
        Home1Fragment.setCurrentPage(this.homeFragment, pos);
        // Fires only on a return to tab 4, because the rank flag is still false on the first visit
        // and is set only below. For example, the first visit to tab 4 initialises the rank view,
        // and the second visit calls exposeRankView.
        if (pos == 4 && Home1Fragment.isRankTabShown(this.homeFragment)) {
            this.homeFragment.exposeRankView();
        }
        // One-time setup per tab: each flag is set on the first visit, so initViews or init runs
        // only once. Tab 1 only sets its flag. Because of the else-if chain, at most one flag
        // changes per call.
        if (!Home1Fragment.isHomeTabShown(this.homeFragment) && pos == 1) {
            Home1Fragment.setHomeTabShown(this.homeFragment, true);
        } else if (!Home1Fragment.isAppTabShown(this.homeFragment) && pos == 2) {
            // The flag is set even when the view is null, so initViews is not retried on a later
            // visit.
            if (Home1Fragment.getAppGameView(this.homeFragment) != null) {
                Home1Fragment.getAppGameView(this.homeFragment).initViews();
            }
            Home1Fragment.setAppTabShown(this.homeFragment, true);
        } else if (!Home1Fragment.isGameTabShown(this.homeFragment) && pos == 3) {
            if (Home1Fragment.getSecondAppGameView(this.homeFragment) != null) {
                Home1Fragment.getSecondAppGameView(this.homeFragment).initViews();
            }
            Home1Fragment.setGameTabShown(this.homeFragment, true);
        } else if (!Home1Fragment.isRankTabShown(this.homeFragment) && pos == 4) {
            if (Home1Fragment.getRankMainView(this.homeFragment) != null) {
                Home1Fragment.getRankMainView(this.homeFragment).init();
            }
            Home1Fragment.setRankTabShown(this.homeFragment, true);
        }
        // Each tab reports a seven-field event with its own "_1_x" slot and a once-per-day memory
        // statistic under its own key. Ids outside 1 to 4 report nothing.
        switch (pos) {
            case 1:
                StatisticManager.reportSevenFields("_1_1", null, null, null, null, null, "6");
                MemStatisticUtil.reportOncePerDay("mem_statistic_found_key");
                break;
            case 2:
                StatisticManager.reportSevenFields("_1_2", null, null, null, null, null, "6");
                MemStatisticUtil.reportOncePerDay("mem_statistic_game_key");
                break;
            case 3:
                StatisticManager.reportSevenFields("_1_3", null, null, null, null, null, "6");
                MemStatisticUtil.reportOncePerDay("mem_statistic_app_key");
                break;
            case 4:
                // The created flag is cleared after the detailed "_2_15" report, so that report
                // goes out only once, until the fragment sets the flag again.
                if (Home1Fragment.isCreated(this.homeFragment)) {
                    Home1Fragment.setCreated(this.homeFragment, false);
                    StatisticManager.reportDetailed("_1_4", "_2_15", null, null, null, null, "2", "_1_4", "_2_15", null, null, null, "1");
                }
                StatisticManager.reportSevenFields("_1_4", null, null, null, null, null, "6");
                MemStatisticUtil.reportOncePerDay("mem_statistic_rank_key");
                break;
        }
        // Called on every selection with the tab id, including ids outside 1 to 4.
        this.homeFragment.clearOtherExposure(pos);
    }
    
    @Override
    public void handleMessage(ViewInvalidateMessage msg) {
        super.handleMessage(msg);
        // The switch has no cases, so messages are handled by the superclass alone.
        switch (msg.what) {
        }
    }
}
