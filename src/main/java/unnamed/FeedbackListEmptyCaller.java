package unnamed;

import com.tencent.assistant.module.GetFeedbackListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetFeedbackListCallback;

import java.util.ArrayList;

/**
 * Delivers an empty feedback list for a request.
 */
public class FeedbackListEmptyCaller
  implements CallbackHelper.Caller
{
  final GetFeedbackListEngine engine;
  final boolean hasMore;
  final int requestId;

  public FeedbackListEmptyCaller(GetFeedbackListEngine paramGetFeedbackListEngine, int paramInt, boolean paramBoolean)
  {
    this.engine = paramGetFeedbackListEngine;
    this.requestId = paramInt;
    this.hasMore = paramBoolean;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetFeedbackListCallback)paramObject);
  }

  public void notifyCallback(GetFeedbackListCallback paramGetFeedbackListCallback)
  {
    // A new list is made on each call, so listeners never see null and never share one list.
    ArrayList localArrayList = new ArrayList();
    paramGetFeedbackListCallback.onFeedbackListLoaded(this.requestId, this.hasMore, false, localArrayList);
  }
}
