/*
 * Maps each wise-download UI type to a fixed report code, and any other type to -1.
 */
package com.tencent.assistant.module.wisedownload;

import com.tencent.assistant.download.SimpleDownloadInfo;

public class WiseDownloadReportUtil {
    public static int getReportCode(SimpleDownloadInfo.UIType uiType) {
        // A null uiType throws NullPointerException here, since Java enum switches dereference the
        // value.
        switch (uiType) {
            case WISE_SELF_UPDAET:
                return 203401;
            case WISE_APP_UPDATE:
                return 2034;
            case WISE_NEW_DOWNLOAD:
                return 20010101;
            default:
                return -1;
        }
    }
}
