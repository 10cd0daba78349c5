/*
 * Hands a finished HTTP response to the task's callback, first overwriting the response's
 * resultCode with the task's request type; when the task has no callback, nothing happens.
 */
package unnamed;

import com.tencent.assistant.module.HttpAsyncTask;
import com.tencent.assistant.utils.HttpUtil;

public class HttpResponseDispatcher implements Runnable {
	final HttpAsyncTask task;
	final HttpUtil.ResponseData data;
	
	public HttpResponseDispatcher(HttpAsyncTask host, HttpUtil.ResponseData content) {
		this.task = host;
		this.data = content;
	}

	@Override
	public void run() {
		if(HttpAsyncTask.getCallback(this.task) != null) {
			this.data.resultCode = HttpAsyncTask.getRequestType(this.task);
			HttpAsyncTask.getCallback(this.task).onRequestFinished(this.data);
		}
	}
}
