/*
 * Declares one callback through which a tab view receives an Intent.
 */
package com.tencent.assistant.component;

import android.content.Intent;

public abstract interface ITXSwitchableTabView
{
  public abstract void handleIntent(Intent intent);
}
