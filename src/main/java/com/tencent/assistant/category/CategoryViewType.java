/*
 * App or game category kind; adapters pick columns, label length and report codes from it.
 */
package com.tencent.assistant.category;

public enum CategoryViewType
{
  App, Game;

  private CategoryViewType()
  {
  }
}
