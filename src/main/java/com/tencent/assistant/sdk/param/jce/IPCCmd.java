package com.tencent.assistant.sdk.param.jce;

/**
 * Command ids of the IPC packets exchanged with SDK clients. The name of a command is the prefix of
 * its request and response structs in this package, e.g. 4 is QueryDownloadTask.
 */
public final class IPCCmd
{
	private static IPCCmd[] __values = new IPCCmd[9];
	private int __value;
	private String __T = new String();

	public static final int _OperateDownloadTask = 1;
	public static final IPCCmd OperateDownloadTask = new IPCCmd(0, _OperateDownloadTask, "OperateDownloadTask");
	public static final int _GetDownloadState = 2;
	public static final IPCCmd GetDownloadState = new IPCCmd(1, _GetDownloadState, "GetDownloadState");
	public static final int _GetDownloadProgress = 3;
	public static final IPCCmd GetDownloadProgress = new IPCCmd(2, _GetDownloadProgress, "GetDownloadProgress");
	public static final int _QueryDownloadTask = 4;
	public static final IPCCmd QueryDownloadTask = new IPCCmd(3, _QueryDownloadTask, "QueryDownloadTask");
	public static final int _URIAction = 5;
	public static final IPCCmd URIAction = new IPCCmd(4, _URIAction, "URIAction");
	public static final int _QueryLoginInfo = 6;
	public static final IPCCmd QueryLoginInfo = new IPCCmd(5, _QueryLoginInfo, "QueryLoginInfo");
	public static final int _QueryLoginState = 7;
	public static final IPCCmd QueryLoginState = new IPCCmd(6, _QueryLoginState, "QueryLoginState");
	public static final int _ServiceFreeAction = 8;
	public static final IPCCmd ServiceFreeAction = new IPCCmd(7, _ServiceFreeAction, "ServiceFreeAction");
	public static final int _BatchDownloadAction = 9;
	public static final IPCCmd BatchDownloadAction = new IPCCmd(8, _BatchDownloadAction, "BatchDownloadAction");

	/**
	 * The command with this id, or null when there is none.
	 */
	public static IPCCmd convert(int val)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == val)
			{
				return __values[i];
			}
		}
		return null;
	}

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	private IPCCmd(int index, int val, String s)
	{
		__T = s;
		__value = val;
		__values[index] = this;
	}
}
