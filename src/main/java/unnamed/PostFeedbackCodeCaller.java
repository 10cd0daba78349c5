package unnamed;

import com.tencent.assistant.module.PostFeedbackEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.PostFeedbackCallback;

public class PostFeedbackCodeCaller implements CallbackHelper.Caller {
	final PostFeedbackEngine engine;
	final int code;
	
	public PostFeedbackCodeCaller(PostFeedbackEngine host, int c) {
		this.engine = host;
		this.code = c;
	}

	@Override
	public void invoke(Object obj) {
		deliver((PostFeedbackCallback)obj);
	}
	
	public void deliver(PostFeedbackCallback callback) {
		// Reports the stored code, with -1 in the result-code slot that the result caller fills
		// from a response.
		callback.onPostResult(this.code, -1);
	}
}
