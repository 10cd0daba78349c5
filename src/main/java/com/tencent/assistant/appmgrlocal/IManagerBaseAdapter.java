/*
 * Declares three calls that adapters implement: width-based screen config adjustment, a content
 * check and setting a view invalidater.
 */
package com.tencent.assistant.appmgrlocal;

import com.tencent.assistant.component.invalidater.IViewInvalidater;

public abstract interface IManagerBaseAdapter
{
  public abstract void adjustScreenConfig(int paramInt1, int width);

  public abstract boolean hasContent();

  public abstract void setInvalidater(IViewInvalidater invalidater);
}
