/*
 * Holds a failed feedback-list request. invoke casts the untyped callback to
 * GetFeedbackListCallback and reports only the stored request id through onFailed, with no error
 * code.
 */
package unnamed;

import com.tencent.assistant.module.GetFeedbackListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetFeedbackListCallback;

public class FeedbackListCountCaller
  implements CallbackHelper.Caller
{
  final GetFeedbackListEngine engine;
  final int requestId;

  public FeedbackListCountCaller(GetFeedbackListEngine engine, int requestId)
  {
    this.engine = engine;
    this.requestId = requestId;
  }

  @Override
  public void invoke(Object callback)
  {
    // If the callback is of another type, this cast throws ClassCastException.
    notifyCallback((GetFeedbackListCallback)callback);
  }

  public void notifyCallback(GetFeedbackListCallback callback)
  {
    callback.onFailed(this.requestId);
  }
}
