package unnamed;

import com.tencent.assistant.component.TaskmgrCard;
import com.tencent.assistant.taskmgr.TaskmgrListAdapter;

public class TaskmgrStateChangeListener implements TaskmgrCard.StateChangedListener {

    final TaskmgrListAdapter adapter;

    public TaskmgrStateChangeListener(TaskmgrListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChange() {
        // Changes are dropped when no item listener is set.
        if (TaskmgrListAdapter.getItemListener(adapter) != null) {
            TaskmgrListAdapter.getItemListener(adapter).onListUpdated();
        }
    }
}
