/*
 * Describes one downloadable plugin: id, package, version, display text, image urls, size, minimum
 * version levels and download url. Sorting uses displayOrder through compareTo, and toString
 * prints every field on one line.
 */
package com.tencent.assistant.model;

public class PluginDownloadInfo implements Comparable{
    public int pluginId;
    public String downloadTicket;
    public String pluginPackageName;
    public int version;
    public String name;
    public String desc;
    public int displayOrder;
    public String iconUrl;
    public String imgUrl;
    public long fileSize;
    public int minApiLevel;
    public int minPluginVersion;
    public int minBaoVersion;
    public int needPreDownload;
    public String downUrl;
    public String startActivity;

    public int compareTo(final Object another) {
        // Casts the other object to PluginDownloadInfo and defers to compareDisplayOrder, so a
        // sort puts lower displayOrder first.
        return compareDisplayOrder((PluginDownloadInfo) another);
    }

    public int compareDisplayOrder(final PluginDownloadInfo another) {
        // Negative, zero or positive as this order is below, equal to or above the other's; for
        // example 3 against 5 gives -2, placing this plugin first.
        return this.displayOrder - another.displayOrder;
    }

    @Override
    public String toString() {
        return "PluginDownloadInfo{" +
                "pluginId=" + pluginId +
                ", downloadTicket='" + downloadTicket + '\'' +
                ", pluginPackageName='" + pluginPackageName + '\'' +
                ", version=" + version +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", displayOrder=" + displayOrder +
                ", iconUrl='" + iconUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", fileSize=" + fileSize +
                ", minApiLevel=" + minApiLevel +
                ", minPluginVersion=" + minPluginVersion +
                ", minBaoVersion=" + minBaoVersion +
                ", needPreDownload=" + needPreDownload +
                ", downUrl='" + downUrl + '\'' +
                ", startActivity='" + startActivity + '\'' +
                '}';
    }

}
