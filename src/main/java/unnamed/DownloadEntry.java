/*
 * Pairs a DownloadInfo with a download state, and compares entries by the package name in their
 * info.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

public class DownloadEntry {
	
	final DownloadProxy proxy;
	
    public DownloadInfo info;
    public SimpleDownloadInfo.DownloadState state;

    public DownloadEntry( DownloadProxy d, DownloadInfo info, SimpleDownloadInfo.DownloadState state) {
    	this.proxy = d;
        this.info = info;
        this.state = state;
    }

    /**
     * Two entries match only when both carry a non-empty package name and the names are equal. A
     * null argument gives false, and an entry with no info or an empty package name matches
     * nothing, not even itself.
     */
    public boolean isSameDownload(DownloadEntry entry) {
        return hasPackageName(this) && hasPackageName(entry)
                && this.info.packageName.equals(entry.info.packageName);
    }

    private boolean hasPackageName( DownloadEntry entry) {
        return entry != null && entry.info != null
                && !TextUtils.isEmpty(entry.info.packageName);
    }
}
