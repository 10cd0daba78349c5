package unnamed;

import com.tencent.assistant.model.AppGroupInfo;
import com.tencent.assistant.module.GetSubjectEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.GetSubjectAppCallback;

import java.util.List;

/**
 * Delivers subject apps and their group info.
 */
public class SubjectAppSuccessCaller
  implements CallbackHelper.Caller
{
  final AppGroupInfo groupInfo;
  final List appList;
  final boolean hasMore;
  final GetSubjectEngine engine;
  final int requestId;

  public SubjectAppSuccessCaller(GetSubjectEngine paramGetSubjectEngine, int paramInt, boolean paramBoolean, List paramList, AppGroupInfo paramAppGroupInfo)
  {
    this.engine = paramGetSubjectEngine;
    this.requestId = paramInt;
    this.hasMore = paramBoolean;
    this.appList = paramList;
    this.groupInfo = paramAppGroupInfo;
  }

  @Override
  public void invoke(Object paramObject)
  {
    notifyCallback((GetSubjectAppCallback)paramObject);
  }

  public void notifyCallback(GetSubjectAppCallback paramGetSubjectAppCallback)
  {
    // The result is always 0. The list and group info pass through as given, so listeners get
    // whatever was built.
    paramGetSubjectAppCallback.onSubjectAppLoaded(this.requestId, 0, this.hasMore, this.appList, this.groupInfo);
  }
}
