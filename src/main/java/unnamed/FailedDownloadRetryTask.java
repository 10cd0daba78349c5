/*
 * Runnable that takes the proxy's APK tasks and sorts them by DownloadInfo's natural ordering. It
 * then passes each task in FAIL state, in that order, to AppDownloadMiddleResolver.install.
 */
package unnamed;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FailedDownloadRetryTask implements Runnable {
	
	final DownloadProxy proxy;
	
	public FailedDownloadRetryTask( DownloadProxy d ) {
		this.proxy = d;
	}
	
	@Override public void run() {
        ArrayList arr = proxy.getTasksByType(SimpleDownloadInfo.DownloadType.APK, true);
        // Collections.sort requires the elements to be mutually Comparable, and it reorders the
        // list returned by getTasksByType in place.
        Collections.sort( arr );
        for( Iterator it = arr.iterator(); it.hasNext(); ) {
        	DownloadInfo temp = (DownloadInfo) it.next();
        	if (temp.downloadState == SimpleDownloadInfo.DownloadState.FAIL)
                AppDownloadMiddleResolver.install(temp);
        }
	}
}
