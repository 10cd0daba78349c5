/*
 * Tab bar callbacks for the home fragment. A tab switch is only logged. A tap on the left menu
 * toggles the parent home's menu when the fragment has one.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.assistant.component.TXActionBarViewPage.TXActionBarTabViewPagerListener;
import com.tencent.assistant.utils.XLog;

public class Home1TabViewPagerListener implements TXActionBarTabViewPagerListener {
    
    final Home1Fragment homeFragment;
    
    public Home1TabViewPagerListener(Home1Fragment homeFragment2) {
        this.homeFragment = homeFragment2;
    }
    
    @Override
    public void tabSwitch(int position) {
        XLog.debug("Home1Fragment", "tabSwitch tabid = " + position);
    }
    
    @Override
    public void leftMenuClick() {
        // With no parent home, the tap is ignored.
        if (Home1Fragment.getParentHome(this.homeFragment) != null) {
            Home1Fragment.getParentHome(this.homeFragment).toggleMenu();
        }
    }
}
