/*
 * Runnable that calls AppManagerView.reloadApkList on the owning view each time it runs.
 */
package unnamed;

import com.tencent.assistant.component.AppManagerView;

public class AppManagerViewRefreshTask implements Runnable {
    final AppManagerView view;

    public AppManagerViewRefreshTask(AppManagerView owner) {
        this.view = owner;
    }

    @Override
    public void run() {
        AppManagerView.reloadApkList(this.view);
    }
}
