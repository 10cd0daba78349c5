/*
 * Paged callback delivering a subject's apps together with its AppGroupInfo for one request
 * sequence.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.AppGroupInfo;

import java.util.List;

public abstract interface GetSubjectAppCallback
  extends ActionCallback
{
  public abstract void onSubjectAppLoaded(int seq, int errorCode, boolean isFirstPage, List apps, AppGroupInfo groupInfo);
}
