/*
 * Runnable posted to the main handler by the download listener for error code -11; it calls
 * FunctionUtils.handleDownloadError.
 */
package unnamed;

import com.tencent.assistant.utils.FunctionUtils;

class FunctionUtilsTask implements Runnable {
	
	final DownloadTaskListenerImpl listener;
	
	FunctionUtilsTask( DownloadTaskListenerImpl a ) {
		this.listener = a;
	}

	@Override
	public void run() {
        FunctionUtils.handleDownloadError();
	}
}
