/*
 * Collects memory, CPU and process figures and writes them as one tab-separated record. The
 * constructor stamps payload with the creation time, shifted by StatisticManager.timeOffset, sets
 * flag to "0", and fills device model and SDK level from Build. The measurements are left for the
 * caller to fill. buildReport appends fifteen values after the prefix and writes the literal
 * "null" for any value that is null or empty, so every record keeps the same column count.
 */
package com.qq.st;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MemoryStatisticItem extends StatisticItem {

    public String totalMemory; // 总内存
    public String availableMemory; // 可用内存
    public String usedMemory; // 已使用内存
    public String cpuUsage; // CPU占用
    public String processName;
    public String threadCount; // 线程数量
    public String heapSize; // heap内存
    public String nativeHeapSize; // native heap内存
    public String vmSize; // 虚拟内存
    public String flag;
    public String deviceModel;
    public String sdkVersion;
    public String lowMemoryThreshold; // 低内存阈值
    public String thumbnailCacheSize; // 缩略图缓存大小

    public MemoryStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            payload = dateFormat.format(new Date(time));
        }
        this.flag = String.valueOf(0);
        this.deviceModel = Build.MODEL;
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Each value except the first is preceded by a tab, and the first follows the prefix directly.
     * With totalMemory "2048" and availableMemory null, the record continues after payload with
     * "\t2048\tnull".
     */
    public String buildReport() {
        StringBuffer sb = new StringBuffer(super.buildPrefix());
        if (!TextUtils.isEmpty(payload))
            sb.append(payload);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(totalMemory))
            sb.append(totalMemory);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(availableMemory))
            sb.append(availableMemory);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(usedMemory))
            sb.append(usedMemory);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(cpuUsage))
            sb.append(cpuUsage);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(processName))
            sb.append(processName);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(threadCount))
            sb.append(threadCount);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(heapSize))
            sb.append(heapSize);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(nativeHeapSize))
            sb.append(nativeHeapSize);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(vmSize))
            sb.append(vmSize);
        else
            sb.append("null");

        sb.append("\t");
        if (!TextUtils.isEmpty(flag))
            sb.append(flag);
        else
            sb.append("null");

        sb.append("\t");
        // These two hand-written checks test null and zero length, the same test TextUtils.isEmpty
        // applies to the other fields.
        if (deviceModel != null && deviceModel.length() > 0)
            sb.append(deviceModel);
        else
            sb.append("null");

        sb.append("\t");
        if (sdkVersion != null && sdkVersion.length() > 0)
            sb.append(sdkVersion);
        else
            sb.append("null");
        sb.append("\t");
        if (!TextUtils.isEmpty(lowMemoryThreshold))
            sb.append(lowMemoryThreshold);
        else
            sb.append("null");
        sb.append("\t");
        if (!TextUtils.isEmpty(thumbnailCacheSize))
            sb.append(thumbnailCacheSize);
        else
            sb.append("null");

        // No tab follows the last value, so a full record has fifteen values and fourteen
        // separators.
        return sb.toString();
    }
}
