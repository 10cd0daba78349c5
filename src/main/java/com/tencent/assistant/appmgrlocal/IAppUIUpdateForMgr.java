/*
 * Extends the app UI update interface with a single updateSize callback.
 */
package com.tencent.assistant.appmgrlocal;

import com.tencent.assistant.category.IAppUIUpdate;

public abstract interface IAppUIUpdateForMgr extends IAppUIUpdate
{
  public abstract void updateSize();
}
