/*
 * Keeps the task view's header, footer and count text in step with the adapter's selection count.
 * The view's stored selected index holds the last count, so header and footer flip only when the
 * selection goes from none to some or back.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.TaskmgrView;
import com.tencent.assistant.taskmgr.TaskmgrListAdapter;

public class TaskmgrViewItemListener implements TaskmgrListAdapter.ITaskItemListener {
    final TaskmgrView view;
    
    public TaskmgrViewItemListener(TaskmgrView view) {
        this.view = view;
    }
    
    @Override
    public void onSelectionCountChanged(int count) {
        // Example: stored 0 and new count 3 shows the header and hides the footer; stored 3 and
        // new count 5 skips this block.
        if ((TaskmgrView.getSelectedIndex(this.view) == 0 && count != 0) || (TaskmgrView.getSelectedIndex(this.view) != 0 && count == 0)) {
            boolean isSelect;
            if (count > 0) {
                isSelect = true;
            } else {
                isSelect = false;
            }
            if (TaskmgrView.getListHeader(this.view) != null) {
                TaskmgrView.getListHeader(this.view).setVisibility(isSelect ? View.VISIBLE : View.GONE);
            }
            if (TaskmgrView.getListFooter(this.view) != null) {
                TaskmgrView.getListFooter(this.view).setVisibility(isSelect ? View.GONE : View.VISIBLE);
            }
        }
        // Stored on every call so the next call compares against the latest count.
        TaskmgrView.setSelectedIndex(this.view, count);
        // A zero count leaves the old number in the text; the header is hidden in that case.
        if (!(count == 0 || TaskmgrView.getCountText(this.view) == null)) {
            TaskmgrView.getCountText(this.view).setText(String.valueOf(count));
        }
    }

    @Override
    public void onListUpdated() {
        
    }
}
