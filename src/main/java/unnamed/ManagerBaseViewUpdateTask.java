/*
 * Runnable that only calls onRefresh on its ManagerBaseView, so a refresh can be posted or
 * scheduled instead of run inline.
 */
package unnamed;

import com.tencent.assistant.component.ManagerBaseView;

public class ManagerBaseViewUpdateTask implements Runnable {
    final ManagerBaseView managerView;

    public ManagerBaseViewUpdateTask(ManagerBaseView managerBaseView) {
        this.managerView = managerBaseView;
    }

    @Override
    public void run() {
        this.managerView.onRefresh();
    }
}
