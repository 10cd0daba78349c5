/*
 * Describes one package installation and turns it into a report record. The constructor stamps
 * payload with the creation time, shifted by StatisticManager.timeOffset. buildReport writes
 * payload first, then the install fields in a fixed order, ending with remark as the only optional
 * field.
 */
package com.qq.st;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InstallStatisticItem extends StatisticItem implements Serializable {

    public String packageName; // 安装包名
    public String appName; // 应用名称
    public String versionCode; // 安装包版本号
    public String installSource; // 来源渠道
    public String description; // 说明
    public String installResult;// 安装结果
    public String errorCode; // 错误代码
    public String errorMessage; // 错误信息
    public String installType; // 安装类型
    public String fileSize; // 安装包大小
    public String costTime; // 安装用时
    public String networkType; // 网络状态
    public String extra1; // 扩展字段1
    public String extra2; // 扩展字段2 
    public String remark;
    
    public InstallStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            payload = dateFormat.format(new Date(time));
        }
    }
    
    /**
     * Field order here defines the record columns; inserting or moving a call shifts every later
     * column.
     */
    @Override
    public String buildReport() {
        StringBuffer sb = new StringBuffer(super.buildPrefix());
        appendField(sb, payload);
        appendField(sb, packageName);
        appendField(sb, appName);
        appendField(sb, versionCode);
        appendField(sb, installSource);
        // Strips line breaks and tabs and stores the result back in description, so later builds
        // see the cleaned value.
        if (description != null)
            description = description.replace("\n", "").replace("\t", "");
        appendField(sb, description);
        appendField(sb, installResult);
        appendField(sb, errorCode);
        appendField(sb, errorMessage);
        appendField(sb, installType);
        appendField(sb, fileSize);
        appendField(sb, costTime);
        appendField(sb, networkType);
        appendField(sb, extra1);
        appendField(sb, extra2);
        appendOptionalField(sb, remark);
        return sb.toString();
    }
}
