package com.tencent.assistant.activity.fragment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabViewPageAdapter extends PagerAdapter
{
  private List<View> pages = new ArrayList();
  /**
   * Bit n is set once page n has been added to the container. An int only holds bits for positions
   * 0–31.
   */
  private int instantiatedMask = 0;

  public TabViewPageAdapter(ArrayList paramArrayList)
  {
    if (paramArrayList != null)
      this.pages.addAll(paramArrayList);
  }

  public int getCount()
  {
    return this.pages.size();
  }

  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  /**
   * Pages are never removed, so a page added once stays in the container and later calls only
   * relayout it.
   */
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
  }

  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    if ((this.instantiatedMask >> paramInt & 1) != 1)
    {
      paramViewGroup.addView((View)this.pages.get(paramInt));
      // Adding equals setting bit n only because the check above proved that bit clear.
      this.instantiatedMask += (1 << paramInt);
    }
    else
    {
      ((View)this.pages.get(paramInt)).requestLayout();
    }
    return this.pages.get(paramInt);
  }
}
