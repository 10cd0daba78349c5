/*
 * Holds a loaded subject-app page. The constructor captures the request id, hasMore flag, app list
 * and group info, and invoke casts the untyped callback and reports them with result code 0
 * through onSubjectAppLoaded.
 */
package unnamed;

import com.tencent.assistant.model.AppGroupInfo;
import com.tencent.assistant.module.GetSubjectEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSubjectAppCallback;

import java.util.List;

public class SubjectAppSuccessCaller
  implements CallbackHelper.Caller
{
  final AppGroupInfo groupInfo;
  final List appList;
  final boolean hasMore;
  final GetSubjectEngine engine;
  final int requestId;

  public SubjectAppSuccessCaller(GetSubjectEngine engine, int requestId, boolean hasMore, List appList, AppGroupInfo groupInfo)
  {
    this.engine = engine;
    this.requestId = requestId;
    this.hasMore = hasMore;
    // The list and the group info are kept by reference, not copied, so the callback gets the same
    // objects the caller built.
    this.appList = appList;
    this.groupInfo = groupInfo;
  }

  @Override
  public void invoke(Object callback)
  {
    notifyCallback((GetSubjectAppCallback)callback);
  }

  public void notifyCallback(GetSubjectAppCallback callback)
  {
    callback.onSubjectAppLoaded(this.requestId, 0, this.hasMore, this.appList, this.groupInfo);
  }
}
