/*
 * Carries a generic business event as string fields and serializes them in a fixed order. The
 * constructor records its creation time, shifted by StatisticManager.timeOffset, in its own
 * timestamp field and does not touch payload. buildReport places that time after status, between
 * the business fields and the five extras.
 */
package com.qq.st;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BuissnesStatisticItem extends StatisticItem implements Serializable {
    public String businessId;
    public String businessName;
    public String businessType;
    public String businessCode;
    public String userId2;
    public String channel;
    public String appVersion;
    public String status;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
    public String remark;
    public String timestamp;

    public BuissnesStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            timestamp = dateFormat.format(new Date(time));
        }
    }

    /**
     * The order of these calls is the record layout; remark is the only optional field and comes
     * last.
     */
    public String buildReport() {
        StringBuffer sb = new StringBuffer(buildPrefix());
        appendField(sb, businessId);
        appendField(sb, businessName);
        appendField(sb, businessType);
        appendField(sb, businessCode);
        appendField(sb, userId2);
        appendField(sb, channel);
        appendField(sb, appVersion);
        appendField(sb, status);
        appendField(sb, timestamp);
        appendField(sb, extra1);
        appendField(sb, extra2);
        appendField(sb, extra3);
        appendField(sb, extra4);
        appendField(sb, extra5);
        appendOptionalField(sb, remark);
        return sb.toString();
    }
}
