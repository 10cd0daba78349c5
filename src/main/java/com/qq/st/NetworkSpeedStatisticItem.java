/*
 * Reports measured network speeds over a time window. Every measurement and time is held as a
 * caller-formatted string and passed through as given. The constructor stamps payload with the
 * creation time, shifted by StatisticManager.timeOffset, and buildReport writes it first, with
 * remark as the only optional trailing field.
 */
package com.qq.st;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkSpeedStatisticItem extends StatisticItem {

    public String networkType; // 网络类型
    public String startTime; // 开始时间
    public String endTime; // 结束时间
    public String downloadSpeed;
    public String uploadSpeed;
    public String sampleCount; // 采样个数
    public String remark;
    
    public NetworkSpeedStatisticItem() {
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
        appendField(sb, startTime);
        appendField(sb, endTime);
        appendField(sb, downloadSpeed);
        appendField(sb, uploadSpeed);
        appendField(sb, sampleCount);
        appendOptionalField(sb, remark);
        return sb.toString();
    }
}
