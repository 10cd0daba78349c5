/*
 * Holds traffic measured over an interval as numeric fields and writes them as a report record.
 * The constructor stamps payload with the creation time, shifted by StatisticManager.timeOffset.
 * copy lets a caller take a snapshot of an item while keeping its original timestamp.
 */
package com.qq.st;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkFlowStatisticItem extends StatisticItem {

    /**
     * When a caller does not set these, the defaults of -1 and 0 are written into the record as
     * they are.
     */
    public int networkType = -1; // 网络类型
    public long startTime = 0; // 网络流量计算的开始时间，单位为毫秒
    public long endTime = 0; // 网络流量计算的结束时间，单位为毫秒
    public long flowBytes = 0; // 网络流量
    public int signalStrength = -1;
    public int operatorType = -1; // 运营商
    
    public NetworkFlowStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            payload = dateFormat.format(new Date(time));
        }
    }

    @Override
    public String buildReport() {
        StringBuffer sb = new StringBuffer(super.buildPrefix());
        appendField(sb, payload);
        appendField(sb, networkType);
        // startTime and endTime are formatted as absolute milliseconds, without the offset applied
        // to payload, so an unset 0 prints the epoch instant in the local time zone. This also
        // depends on the constructor having created dateFormat.
        appendField(sb, dateFormat.format(new Date(startTime)));
        appendField(sb, dateFormat.format(new Date(endTime)));
        appendField(sb, flowBytes);
        appendField(sb, signalStrength);
        appendOptionalField(sb, operatorType);
        return sb.toString();
    }
    
    /**
     * The new item's constructor stamps a fresh payload, and the copy then overwrites it, so the
     * copy keeps this item's timestamp together with the base and flow fields.
     */
    public NetworkFlowStatisticItem copy() {
        NetworkFlowStatisticItem item = new NetworkFlowStatisticItem();
        item.time = this.time;
        item.deviceId = this.deviceId;
        item.channelId = this.channelId;
        item.userId = this.userId;
        item.payload = this.payload;
        item.networkType = this.networkType;
        item.startTime = this.startTime;
        item.endTime = this.endTime;
        item.flowBytes = this.flowBytes;
        item.signalStrength = this.signalStrength;
        item.operatorType = this.operatorType;
        return item;
    }
}
