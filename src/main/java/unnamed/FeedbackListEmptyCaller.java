/*
 * Delivers a feedback-list result that has no entries. invoke casts the callback, and
 * notifyCallback passes the request id, the hasMore flag, false and an empty list.
 */
package unnamed;

import com.tencent.assistant.module.GetFeedbackListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetFeedbackListCallback;

import java.util.ArrayList;

public class FeedbackListEmptyCaller
  implements CallbackHelper.Caller
{
  final GetFeedbackListEngine engine;
  final boolean hasMore;
  final int requestId;

  public FeedbackListEmptyCaller(GetFeedbackListEngine engine, int requestId, boolean hasMore)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.hasMore = hasMore;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetFeedbackListCallback)callback);
  }

  public void notifyCallback(GetFeedbackListCallback callback)
  {
    // A new empty list is made for each delivery, so every listener gets its own non-null list.
    ArrayList emptyList = new ArrayList();
    callback.onFeedbackListLoaded(this.requestId, this.hasMore, false, emptyList);
  }
}
