/*
 * Asks the view's task list adapter to select all items when clicked; nothing happens while the
 * adapter is null. The cast requires that adapter type.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.TaskmgrView;
import com.tencent.assistant.taskmgr.TaskmgrListAdapter;

public class TaskmgrViewActionTwoListener implements View.OnClickListener {
    final TaskmgrView view;
    
    public TaskmgrViewActionTwoListener(TaskmgrView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.adapter != null) {
            ((TaskmgrListAdapter) view.adapter).selectAll();
        }        
    }
}
