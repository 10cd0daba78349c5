/*
 * Abstract base for serializable statistics records: the constructor fills three identity fields
 * from Global, and subclasses implement buildReport with buildPrefix and the append helpers to lay
 * out a tab-separated line where a null or empty text field becomes the word null.
 */
package com.qq.st;

import com.tencent.assistant.Global;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 单个统计条目的基类，提供拼接统计字段的方法
 *
 */
public abstract class StatisticItem implements Serializable{
	
	protected static SimpleDateFormat dateFormat;

	public String deviceId;
	public String channelId;
	public String userId;
	public String payload;
	public long time;

	/**
	 * Each item keeps the values Global returned at construction time; later changes in Global do
	 * not reach an existing item.
	 */
	public StatisticItem() {
		deviceId = Global.getPidForUse();
		channelId = Global.getAppVersionBuild();
		userId = Global.getChannelId();
	}

	/**
	 * One tab-separated report line of this item.
	 */
	public abstract String buildReport();

	/**
	 * 构造所有item项的共同前缀
	 */
	protected String buildPrefix() {
		// Example: deviceId a1, channelId null, userId u gives a1, tab, null, tab, u, tab; the
		// trailing tab lets a subclass append its next field directly.
		StringBuffer sb = new StringBuffer();
		appendField(sb, deviceId);
		appendField(sb, channelId);
		appendField(sb, userId);
		return sb.toString();
	}

	/**
	 * 添加一个字段
	 */
	public void appendField(StringBuffer sb, String value) {
		if (value != null && value.length() > 0) {
			sb.append(value);
		} else {
			sb.append("null");
		}
		sb.append("\t");
	}

	/**
	 * 添加一个字段
	 */
	public void appendField(StringBuffer sb, long value) {
		sb.append(value);
		sb.append("\t");
	}

	/**
	 * 添加一个字段
	 */
	public void appendField(StringBuffer sb, int value) {
		sb.append(value);
		sb.append("\t");
	}

	/**
	 * 添加一个非必填的字段
	 */
	public void appendOptionalField(StringBuffer sb, String value) {
		// Unlike appendField this adds no tab, so it fits the last field of a line.
		if (value != null && value.length() > 0) {
			sb.append(value);
		} else {
			sb.append("null");
		}
	}

	/**
	 * 添加一个非必填的字段
	 */
	public void appendOptionalField(StringBuffer sb, int value) {
		// Zero counts as absent and is written as null, so a real 0 cannot be told apart from a
		// missing value.
		if (value != 0) {
			sb.append(value);
		} else {
			sb.append("null");
		}
	}
}
