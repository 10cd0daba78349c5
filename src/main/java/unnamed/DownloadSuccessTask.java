/*
 * Finishes a download for one URL. If runGuarded passes for the URL, the stored task gets the
 * current end time, state SUCC and its local path as file path; it is then saved and message 1006
 * is sent with the URL. Otherwise the URL goes to submitCheck. An empty URL or an unknown task
 * does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

public class DownloadSuccessTask implements Runnable {

	final AppDownloadMiddleResolver resolver;
	final String url;

	public DownloadSuccessTask(AppDownloadMiddleResolver resolver, String url) {
		this.resolver = resolver;
		this.url = url;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(this.url)) {
			DownloadInfo info = DownloadProxy.getInstance().findTask(this.url);
			if (info != null) {
				if (AppDownloadMiddleResolver.runGuarded(this.url)) {
					info.downloadEndTime = System.currentTimeMillis();
					info.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
					info.setFilePath(info.getLocalPath());
					DownloadProxy.getInstance().saveTask(info);
					AppDownloadMiddleResolver.getEventDispatcher().sendMessage(
							AppDownloadMiddleResolver.getEventDispatcher().obtainMessage(1006, this.url));
				} else {
					AppDownloadMiddleResolver.submitCheck(this.url);
				}
			}
		}
	}
}
