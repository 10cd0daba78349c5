package unnamed;

import com.tencent.assistant.module.GetSubjectEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSubjectAppCallback;

/**
 * Delivers a subject app failure.
 */
public class SubjectAppFailCaller
  implements CallbackHelper.Caller
{
  final GetSubjectEngine engine;
  final int errorCode;
  final boolean hasMore;
  final int requestId;

  public SubjectAppFailCaller(GetSubjectEngine paramGetSubjectEngine, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    this.engine = paramGetSubjectEngine;
    this.requestId = paramInt1;
    this.errorCode = paramInt2;
    this.hasMore = paramBoolean;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetSubjectAppCallback)paramObject);
  }

  public void notifyCallback(GetSubjectAppCallback paramGetSubjectAppCallback)
  {
    // The same onSubjectAppLoaded is used as on success, but the list and group info are always
    // null here.
    paramGetSubjectAppCallback.onSubjectAppLoaded(this.requestId, this.errorCode, this.hasMore, null, null);
  }
}
