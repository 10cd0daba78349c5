/*
 * Holds a loaded feedback list. invoke casts the callback to GetFeedbackListCallback and passes
 * the stored hasMore flag and list, with false as the third argument.
 */
package unnamed;

import com.tencent.assistant.module.GetFeedbackListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetFeedbackListCallback;

import java.util.ArrayList;

public class FeedbackListResultCaller
  implements CallbackHelper.Caller
{
  final GetFeedbackListEngine engine;
  final boolean hasMore;
  final ArrayList feedbackList;

  public FeedbackListResultCaller(GetFeedbackListEngine engine, boolean hasMore, ArrayList feedbackList)
  {
    this.engine = engine;
    this.hasMore = hasMore;
    this.feedbackList = feedbackList;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetFeedbackListCallback)callback);
  }

  public void notifyCallback(GetFeedbackListCallback callback)
  {
    // No request id is stored, so 0 fills the first argument. In that same position,
    // FeedbackListEmptyCaller passes its request id.
    callback.onFeedbackListLoaded(0, this.hasMore, false, this.feedbackList);
  }
}
