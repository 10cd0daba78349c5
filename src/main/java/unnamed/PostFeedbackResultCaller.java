/*
 * Reports a received feedback response to a PostFeedbackCallback, passing 0 first and the
 * response's result code second, the reverse of PostFeedbackCodeCaller's layout.
 */
package unnamed;

import com.tencent.assistant.module.PostFeedbackEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.PostFeedbackCallback;
import com.tencent.assistant.protocol.jce.PostFeedbackResponse;

public class PostFeedbackResultCaller implements CallbackHelper.Caller {
	final PostFeedbackEngine engine;
	final PostFeedbackResponse response;
	
	public PostFeedbackResultCaller(PostFeedbackEngine host, PostFeedbackResponse content) {
		this.engine = host;
		this.response = content;
	}

	@Override
	public void invoke(Object callback) {
		deliver((PostFeedbackCallback)callback);
	}
	
	public void deliver(PostFeedbackCallback callback) {
		// The response is dereferenced only here, so a null response fails when deliver runs, not
		// at construction.
		callback.onPostResult(0, this.response.getResultCode());
	}
}
