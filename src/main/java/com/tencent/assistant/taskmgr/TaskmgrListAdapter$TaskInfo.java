package com.tencent.assistant.taskmgr;

/**
 * 下载管理器中任务的全局信息
 */
public class TaskmgrListAdapter$TaskInfo {

	final TaskmgrListAdapter owner;
	public int itemCount; // 下载条目个数
	public boolean downloading; // 是否下载中
	/**
	 * This is the sum of the speeds of downloading tasks, not a fraction of completion.
	 */
	public double progress; // 下载中任务的累计值
	public boolean allowDownload; // 是否没有下载中或排队中的任务
	public boolean allowResume; // 是否没有暂停的任务

	public TaskmgrListAdapter$TaskInfo(TaskmgrListAdapter adapter) {
		owner = adapter;
	}

}
