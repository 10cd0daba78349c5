package com.tencent.assistant.sdk.sdkfiles;

import android.net.Uri;
import android.provider.BaseColumns;

public final class AssistantStore$DownloadInfos implements BaseColumns {
    public static final Uri noNotifyUri;
    public static final Uri notifyUri;

    static {
        // Both URIs address the same path and differ only in the notify query parameter.
        notifyUri = Uri.parse("content://com.tencent.qqappmarket.hd.provider/downloadsinfo?notify=true");
        noNotifyUri = Uri.parse("content://com.tencent.qqappmarket.hd.provider/downloadsinfo?notify=false");
    }
}
