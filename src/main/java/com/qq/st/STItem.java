package com.qq.st;

/**
 * One statistics row read back from StatisticTable: its row id, its type and its report line.
 */
public class STItem {

	public long id;

	public int type;

	/**
	 * The stored report line. It begins with the device id field (see StatisticItem.buildPrefix),
	 * which StatisticManager replaces when the line was written without one.
	 */
	public String deviceId;

	public STItem(long id, int type, String data) {
		this.id = id;
		this.type = type;
		this.deviceId = data;
	}
}
