/*
 * Deferred task that reloads a ManagerBaseView's suggestions only if the suggestion container
 * exists and is currently VISIBLE; a hidden, gone or null container skips the load.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.component.ManagerBaseView;

public class ManagerBaseViewRefreshTask implements Runnable {
    final ManagerBaseView managerView;

    public ManagerBaseViewRefreshTask(ManagerBaseView managerBaseView) {
        this.managerView = managerBaseView;
    }

    @Override
    public void run() {
        if (ManagerBaseView.accessSuggestContainer(this.managerView) != null && ManagerBaseView.accessSuggestContainer(this.managerView).getVisibility() == View.VISIBLE) {
            ManagerBaseView.accessLoadSuggestions(this.managerView);
        }
    }
}
