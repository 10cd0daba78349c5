package com.tencent.assistant.activity.fragment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter
{
  private ArrayList<View> views = new ArrayList();

  @Override
  public int getCount()
  {
    return this.views.size();
  }

  /**
   * A null list is ignored and keeps the current pages; any other list replaces them.
   */
  public void setItems(List<View> paramList)
  {
    if (paramList == null)
      return;
    this.views.clear();
    this.views.addAll(paramList);
    notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // Each page's View object is its own key, so isViewFromObject compares by identity, and
    // destroyItem must detach it before reuse.
    paramViewGroup.addView((View)this.views.get(paramInt));
    return this.views.get(paramInt);
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
