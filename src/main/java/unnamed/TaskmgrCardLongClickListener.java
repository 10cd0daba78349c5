package unnamed;

import android.view.View;

import com.tencent.assistant.component.TaskmgrCard;
import com.tencent.assistant.taskmgr.TaskmgrListAdapter;

public class TaskmgrCardLongClickListener implements View.OnLongClickListener {

    final TaskmgrListAdapter adapter;

    public TaskmgrCardLongClickListener(TaskmgrListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v != null && v instanceof TaskmgrCard) { // 长按
            TaskmgrListAdapter.selectCard(adapter, (TaskmgrCard) v, true);
            // Returning true consumes the long press; for other views false is returned, leaving
            // the event unhandled.
            return true;
        }
        return false;
    }
}
