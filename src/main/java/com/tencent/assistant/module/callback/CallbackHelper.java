/*
 * Keeps a registry of ActionCallback listeners without holding them strongly and fans one Caller
 * action out to each listener still reachable. register first purges entries whose referents were
 * collected, then rejects duplicates by identity; unregister drops the first matching entry;
 * dispatch walks a snapshot of the list.
 */
package com.tencent.assistant.module.callback;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds callbacks through weak references and dispatches calls to the ones still alive.
 */
public class CallbackHelper
{
  /**
   * Each WeakReference lands here once its callback is collected, which lets register purge stale
   * entries before adding new ones.
   */
  protected ReferenceQueue<ActionCallback> referenceQueue;
  protected ArrayList<WeakReference<ActionCallback>> callbacks;
  
  public CallbackHelper()
  {
    this.referenceQueue = new ReferenceQueue();
    this.callbacks = new ArrayList();
  }
  
  public void register(ActionCallback callback)
  {
    if (callback == null) {
      return;
    }
    // drop references whose callbacks were already collected
    for (Reference reference = this.referenceQueue.poll(); reference != null; reference = this.referenceQueue.poll()) {
      this.callbacks.remove(reference);
    }
    Iterator iterator = this.callbacks.iterator();
    while (iterator.hasNext())
    {
      WeakReference weakReference = (WeakReference)iterator.next();
      // Identity comparison: registering the same object twice is ignored, so it is invoked once
      // per dispatch.
      if (weakReference.get() == callback) {
        return;
      }
    }
    this.callbacks.add(new WeakReference(callback, this.referenceQueue));
  }
  
  public void unregister(ActionCallback callback)
  {
    if (callback != null)
    {
      Iterator iterator = this.callbacks.iterator();
      while (iterator.hasNext())
      {
        WeakReference weakReference = (WeakReference)iterator.next();
        if (weakReference.get() == callback)
        {
          this.callbacks.remove(weakReference);
          break;
        }
      }
    }
  }
  
  public void clearCallbacks()
  {
    this.callbacks.clear();
  }
  
  public void dispatch(CallbackHelper.Caller caller)
  {
    // Iterating a copy means a callback that registers or unregisters during the call cannot raise
    // ConcurrentModificationException.
    Iterator iterator = new ArrayList(this.callbacks).iterator();
    while (iterator.hasNext())
    {
      ActionCallback callback = (ActionCallback)((WeakReference)iterator.next()).get();
      // Collected referents that were not yet purged return null and are skipped.
      if (callback != null) {
        try
        {
          caller.invoke(callback);
        }
        catch (Exception e)
        {
          // A callback that throws is logged and the remaining callbacks still run.
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Receives each live callback from dispatch; raw users take it typed as Object.
   */
  public abstract interface Caller<T>
  {
    public abstract void invoke(T callback);
  }
}
