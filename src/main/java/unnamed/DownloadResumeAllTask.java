/*
 * Runnable that calls the proxy's failTask with the app name of each task returned by getAllTasks;
 * an empty list changes nothing.
 */
package unnamed;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

import java.util.ArrayList;

public class DownloadResumeAllTask implements Runnable {

	final DownloadProxy proxy;
	
	public DownloadResumeAllTask( DownloadProxy d ) {
		this.proxy = d;
	}

	@Override
	public void run() {
        ArrayList<DownloadInfo> startTasks = proxy.getAllTasks();
        for (DownloadInfo info : startTasks) {
            proxy.failTask(info.appName);
        }
	}
	
}
