package unnamed;

import android.view.View;

import com.tencent.assistant.component.TaskmgrCard;
import com.tencent.assistant.taskmgr.TaskmgrListAdapter;

public class TaskmgrCardClickListener implements View.OnClickListener {

    final TaskmgrListAdapter adapter;

    public TaskmgrCardClickListener(TaskmgrListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no cards selected, or a view that is not a TaskmgrCard, the click is ignored.
        if (TaskmgrListAdapter.getSelectedCount(adapter) > 0 && (v != null && v instanceof TaskmgrCard)) {
            TaskmgrListAdapter.selectCard(adapter, (TaskmgrCard) v, true);
        }
    }
}
