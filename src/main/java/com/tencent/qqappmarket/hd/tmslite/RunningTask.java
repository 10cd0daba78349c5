/*
 * Plain record of a running app's package name and task id.
 */
package com.tencent.qqappmarket.hd.tmslite;

/**
 * 正在运行的应用
 */
public class RunningTask {
	public String packageName = null;
	public int taskId = 0;
}
