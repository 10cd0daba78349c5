/*
 * Holds two content URIs for the same provider table that differ only in the notify query
 * parameter, one set to true and one to false.
 */
package com.tencent.assistant.sdk.sdkfiles;

import android.net.Uri;
import android.provider.BaseColumns;

public class AssistantStore {

    /**
     * Implementing BaseColumns gives this class the standard _ID and _COUNT column names.
     */
    public final static class DownloadInfos implements BaseColumns {
        public static final Uri noNotifyUri;
        public static final Uri notifyUri;

        static {
            notifyUri = Uri.parse("content://com.tencent.qqappmarket.hd.provider/downloadsinfo?notify=true");
            noNotifyUri = Uri.parse("content://com.tencent.qqappmarket.hd.provider/downloadsinfo?notify=false");
        }

        public interface DownloadInfoColumns {
        }
    }
}
