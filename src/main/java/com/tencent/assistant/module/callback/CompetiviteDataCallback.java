/*
 * Callback type declaring no methods, with an empty implementation named Stud.
 */
package com.tencent.assistant.module.callback;

public abstract interface CompetiviteDataCallback
  extends ActionCallback
{

    public static class Stud
      implements CompetiviteDataCallback
    {
    }
}
