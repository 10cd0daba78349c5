/*
 * Contract for objects that report whether they show app or game categories.
 */
package com.tencent.assistant.category;

public abstract interface CategoryViewProvider
{
  public abstract CategoryViewType getViewType();
}
