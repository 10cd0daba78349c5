package com.tencent.assistant.module.callback;

import com.tencent.assistant.activity.fragment.model.HDSearchSuggestModel;

/**
 * Empty implementation, so suggestions are ignored unless overridden.
 */
public class HDSearchSuggestCallback$Stub
  implements HDSearchSuggestCallback
{
  @Override
  public void onSuggestLoaded(int errorCode, HDSearchSuggestModel suggestModel) {}
}
