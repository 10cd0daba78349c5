/*
 * Refreshes the task view's title whenever any app's UI state changes, through the view's static
 * refreshTitle step.
 */
package unnamed;

import com.tencent.assistant.component.TaskmgrView;
import com.tencent.assistant.manager.AppStateUIProxy;

public class TaskmgrViewUiStateListener implements AppStateUIProxy.UIStateChangedAnyListener {
    final TaskmgrView view;
    
    public TaskmgrViewUiStateListener(TaskmgrView view) {
        this.view = view;
    }

    @Override
    public void onUIStateChanged() {
        TaskmgrView.refreshTitle(view);
    }
}
