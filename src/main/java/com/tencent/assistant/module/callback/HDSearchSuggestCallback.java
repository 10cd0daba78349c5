/*
 * Callback delivering an HDSearchSuggestModel with an error code and no sequence number.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.activity.fragment.model.HDSearchSuggestModel;

public abstract interface HDSearchSuggestCallback
  extends ActionCallback
{
  public abstract void onSuggestLoaded(int errorCode, HDSearchSuggestModel suggestModel);

  /**
   * Empty implementation, so a listener can be passed where suggestions are not used.
   */
  public static class Stub
    implements HDSearchSuggestCallback
  {
    @Override
    public void onSuggestLoaded(int errorCode, HDSearchSuggestModel suggestModel) {}
  }
}
