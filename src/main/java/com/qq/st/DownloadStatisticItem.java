/*
 * Describes one download attempt and flattens it into a report record. The constructor stamps
 * payload with the creation time, shifted by StatisticManager.timeOffset. buildReport writes
 * payload first, then the download fields in a fixed order, with remark as the only optional
 * trailing field.
 */
package com.qq.st;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadStatisticItem extends StatisticItem implements Serializable {
    public String downloadId; // 下载任务标识
    public String downloadUrl; // 下载地址
    public String fileName; // 文件名
    public String packageName; // 包名
    public String description; // 说明
    public String appName; // 应用名称
    public String errorCode; // 错误代码
    public String errorMessage; // 错误信息
    public String sourceChannel; // 来源渠道
    public String retryCount; // 重试次数
    public String fileSize; // 下载文件大小
    public String downloadedSize; // 已下载文件大小
    public String costTime; // 下载用时
    public String networkType; // 网络状态
    public String remark;
    /**
     * These two ints are written as given, so unless a caller sets them the defaults 0 and 4 go
     * into the record.
     */
    public int downloadType = 0; // 下载类型
    public int downloadStatus = 4; // 下载结果

    public DownloadStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            payload = dateFormat.format(new Date(time));
        }
    }

    public String buildReport() {
        StringBuffer sb = new StringBuffer(super.buildPrefix());
        appendField(sb, payload);
        appendField(sb, downloadId);
        appendField(sb, downloadUrl);
        appendField(sb, fileName);
        appendField(sb, packageName);
        // Line breaks and tabs are removed so the free text cannot add them to the record. The
        // field itself is overwritten, so the cleaned text stays after the call.
        if (description != null)
            description = description.replace("\n", "").replace("\t", "");
        appendField(sb, description);
        appendField(sb, appName);
        appendField(sb, downloadType);
        appendField(sb, downloadStatus);
        appendField(sb, errorCode);
        appendField(sb, errorMessage);
        appendField(sb, sourceChannel);
        appendField(sb, retryCount);
        appendField(sb, fileSize);
        appendField(sb, downloadedSize);
        appendField(sb, costTime);
        appendField(sb, networkType);
        appendOptionalField(sb, remark);
        return sb.toString();
    }
}
