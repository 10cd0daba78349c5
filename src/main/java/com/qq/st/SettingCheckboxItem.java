/*
 * Report line for a settings switch: the shared prefix, then name, target and value. The creation
 * time is added as an optional last field.
 */
package com.qq.st;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置项开关的统计条目：设置项、目标、取值
 */
public class SettingCheckboxItem extends StatisticItem implements Serializable {

    public String settingName;
    public String settingTarget;
    public String settingValue;

    public SettingCheckboxItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        // Creation time minus StatisticManager.timeOffset, formatted to milliseconds with the
        // shared dateFormat, which is created here when still null.
        payload = dateFormat.format(new Date(System.currentTimeMillis() - StatisticManager.timeOffset));
    }

    public String buildReport() {
        StringBuffer sb = new StringBuffer(buildPrefix());
        appendField(sb, settingName);
        appendField(sb, settingTarget);
        appendField(sb, settingValue);
        appendOptionalField(sb, payload);
        return sb.toString();
    }

    /**
     * 上报用的一行
     */
    public String toLogString() {
        return buildReport();
    }
}
