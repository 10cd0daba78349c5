package com.tencent.assistant.download;

import java.util.Comparator;

/**
 * Both arguments must be non-null DownloadInfo. Puts the newer createTime first, the same order as
 * DownloadInfo.compareTo.
 */
public final class DownloadInfo$DownloadInfoReverseComparator implements Comparator {
    public DownloadInfo$DownloadInfoReverseComparator() {
    }

    @Override
    public int compare(Object lInfo, Object rInfo) {
        return compareByCreateTime((DownloadInfo) lInfo, (DownloadInfo) rInfo);
    }

    public int compareByCreateTime(DownloadInfo lInfo, DownloadInfo rInfo) {
        // Never returns 0.
        return lInfo.createTime - rInfo.createTime > 0 ? -1 : 1;
    }
}
