package unnamed;

import com.tencent.assistant.module.GetFeedbackListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetFeedbackListCallback;

import java.util.ArrayList;

/**
 * Delivers a loaded feedback list.
 */
public class FeedbackListResultCaller
  implements CallbackHelper.Caller
{
  final GetFeedbackListEngine engine;
  final boolean hasMore;
  final ArrayList feedbackList;

  public FeedbackListResultCaller(GetFeedbackListEngine paramGetFeedbackListEngine, boolean paramBoolean, ArrayList paramArrayList)
  {
    this.engine = paramGetFeedbackListEngine;
    this.hasMore = paramBoolean;
    this.feedbackList = paramArrayList;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetFeedbackListCallback)paramObject);
  }

  public void notifyCallback(GetFeedbackListCallback paramGetFeedbackListCallback)
  {
    // The first argument is always 0 here, where FeedbackListEmptyCaller passes its request id.
    // The third is always false.
    paramGetFeedbackListCallback.onFeedbackListLoaded(0, this.hasMore, false, this.feedbackList);
  }
}
