/*
 * Empty abstract BaseAdapter subclass with only a no-argument constructor.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter
{
  public FancyCoverFlowAdapter()
  {
  }
}
