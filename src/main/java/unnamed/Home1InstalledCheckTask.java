/*
 * Runnable that opens the installed-necessary activity for the home fragment, but only when
 * InstalledNecessaryManager reports it can be shown. The check is made when the task runs, and the
 * stored activity is passed to the fragment's static helper.
 */
package unnamed;

import android.app.Activity;

import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryManager;

public class Home1InstalledCheckTask implements Runnable {

    final Activity activity;
    
    final Home1Fragment homeFragment;

    public Home1InstalledCheckTask(Home1Fragment homeFragment2, Activity act) {
        this.homeFragment = homeFragment2;
        this.activity = act;
    }

    @Override
    public void run() {
        if (InstalledNecessaryManager.getInstance().canShowNecessary()) {
            Home1Fragment.startInstalledNecessaryActivity(this.homeFragment, this.activity);
        }
    }
}
