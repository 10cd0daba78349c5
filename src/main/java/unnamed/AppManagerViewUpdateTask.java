/*
 * Runnable that calls AppManagerView.refreshSummary on the owning view each time it runs.
 */
package unnamed;

import com.tencent.assistant.component.AppManagerView;

public class AppManagerViewUpdateTask implements Runnable {
    final AppManagerView view;

    public AppManagerViewUpdateTask(AppManagerView owner) {
        this.view = owner;
    }

    @Override
    public void run() {
        AppManagerView.refreshSummary(this.view);
    }
}
