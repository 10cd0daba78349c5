/*
 * ListViewScrollListener subclass that only holds a ManagerBaseView reference; all of its scroll
 * behaviour is inherited from the base class.
 */
package unnamed;

import com.tencent.assistant.component.ManagerBaseView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class ManagerBaseViewScrollListener extends ListViewScrollListener {
    final ManagerBaseView managerView;

    public ManagerBaseViewScrollListener(ManagerBaseView managerBaseView) {
        this.managerView = managerBaseView;
    }
}
