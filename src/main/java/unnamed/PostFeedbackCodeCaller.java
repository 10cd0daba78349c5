/*
 * Reports a feedback post to a PostFeedbackCallback with the stored code first and a fixed -1
 * second. PostFeedbackResultCaller instead passes 0 first and the response's result code second.
 */
package unnamed;

import com.tencent.assistant.module.PostFeedbackEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.PostFeedbackCallback;

public class PostFeedbackCodeCaller implements CallbackHelper.Caller {
	final PostFeedbackEngine engine;
	final int code;
	
	public PostFeedbackCodeCaller(PostFeedbackEngine host, int code) {
		this.engine = host;
		this.code = code;
	}

	@Override
	public void invoke(Object callback) {
		deliver((PostFeedbackCallback)callback);
	}
	
	public void deliver(PostFeedbackCallback callback) {
		callback.onPostResult(this.code, -1);
	}
}
