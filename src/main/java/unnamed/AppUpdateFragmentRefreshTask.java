/*
 * Runnable that asks the given AppUpdateFragment to trigger its dialog through the static
 * triggerDialog accessor.
 */
package unnamed;

import com.tencent.assistant.appmgrlocal.AppUpdateFragment;

public class AppUpdateFragmentRefreshTask implements Runnable {
    final AppUpdateFragment fragment;

    public AppUpdateFragmentRefreshTask(AppUpdateFragment appUpdateFragment) {
        this.fragment = appUpdateFragment;
    }

    @Override
    public void run() {
        AppUpdateFragment.triggerDialog(this.fragment);
    }
}
