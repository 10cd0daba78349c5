package unnamed;

import com.tencent.assistant.module.GetFeedbackListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetFeedbackListCallback;

/**
 * Despite the class name, this reports a feedback list failure.
 */
public class FeedbackListCountCaller
  implements CallbackHelper.Caller
{
  final GetFeedbackListEngine engine;
  final int requestId;

  public FeedbackListCountCaller(GetFeedbackListEngine paramGetFeedbackListEngine, int paramInt)
  {
    this.engine = paramGetFeedbackListEngine;
    this.requestId = paramInt;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetFeedbackListCallback)paramObject);
  }

  public void notifyCallback(GetFeedbackListCallback paramGetFeedbackListCallback)
  {
    // Only the request id is passed. No error code or list reaches onFailed.
    paramGetFeedbackListCallback.onFailed(this.requestId);
  }
}
