package com.tencent.assistant.taskmgr;

/**
 * UI更新回调函数
 */
public interface TaskmgrListAdapter$ITaskItemListener {

	/**
	 * 列表更新
	 */
	void onListUpdated();

	/**
	 * 选中数量变化
	 * 
	 * @param paramInt
	 */
	void onSelectionCountChanged(int paramInt);
}
