package unnamed;

import android.view.View;

import com.tencent.assistant.taskmgr.TaskmgrListAdapter;

public class TaskmgrDeleteClickListener implements View.OnClickListener {

    final TaskmgrListAdapter adapter;

    public TaskmgrDeleteClickListener(TaskmgrListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 删除标志物
        TaskmgrListAdapter.getListData(adapter).remove(TaskmgrListAdapter.getPlaceholderModel(adapter));

        // 把所有的已安装列表从总列表里移除
        TaskmgrListAdapter.getListData(adapter).removeAll(TaskmgrListAdapter.getInstalledData(adapter));
        // 重新添加已安装的列表
        TaskmgrListAdapter.deleteInstalledTasks(adapter);

        // Called after all list changes so the view redraws from the final contents.
        adapter.notifyDataSetChanged();
    }
}
