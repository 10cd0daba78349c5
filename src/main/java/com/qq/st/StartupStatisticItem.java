/*
 * Report line for a startup event: the shared prefix, then category, action and label. The
 * creation time is added as an optional last field.
 */
package com.qq.st;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 启动统计条目：类别、动作、标签
 */
public class StartupStatisticItem extends StatisticItem implements Serializable {

    public String category;
    public String action;
    public String label;

    public StartupStatisticItem(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        // Stamped at construction rather than at report time: current time minus
        // StatisticManager.timeOffset, formatted with the shared dateFormat created above when
        // null.
        payload = dateFormat.format(new Date(System.currentTimeMillis() - StatisticManager.timeOffset));
    }

    public String buildReport() {
        StringBuffer sb = new StringBuffer(buildPrefix());
        appendField(sb, category);
        appendField(sb, action);
        appendField(sb, label);
        appendOptionalField(sb, payload);
        return sb.toString();
    }
}
