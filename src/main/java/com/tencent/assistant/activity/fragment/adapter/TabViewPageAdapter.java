/*
 * Pages through a fixed list of prebuilt views, each view serving as its own page object. A view
 * is added to the container on its first instantiateItem and stays there, since destroyItem
 * removes nothing; later calls only request a new layout.
 */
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
   * Bit n set means page n has already been added; for position 2 the mask gains 1 << 2 = 4.
   */
  private int instantiatedMask = 0;

  public TabViewPageAdapter(ArrayList pages)
  {
    if (pages != null)
      this.pages.addAll(pages);
  }

  public int getCount()
  {
    return this.pages.size();
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    if ((this.instantiatedMask >> position & 1) != 1)
    {
      container.addView(this.pages.get(position));
      this.instantiatedMask += (1 << position);
    }
    else
    {
      this.pages.get(position).requestLayout();
    }
    return this.pages.get(position);
  }
}
