/*
 * Holds a failed subject-app load. invoke casts the callback to GetSubjectAppCallback and reports
 * the request id, error code and hasMore flag, with null for both the app list and the group info.
 */
package unnamed;

import com.tencent.assistant.module.GetSubjectEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSubjectAppCallback;

public class SubjectAppFailCaller
  implements CallbackHelper.Caller
{
  final GetSubjectEngine engine;
  final int errorCode;
  final boolean hasMore;
  final int requestId;

  public SubjectAppFailCaller(GetSubjectEngine engine, int requestId, int errorCode, boolean hasMore)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.errorCode = errorCode;
    this.hasMore = hasMore;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetSubjectAppCallback)callback);
  }

  public void notifyCallback(GetSubjectAppCallback callback)
  {
    callback.onSubjectAppLoaded(this.requestId, this.errorCode, this.hasMore, null, null);
  }
}
