/*
 * Pages through a held list of prepared views. setItems replaces the list, and each page adds its
 * view to the container when instantiated and removes it when destroyed.
 */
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

  public void setItems(List<View> views)
  {
    // A null list leaves the current pages unchanged.
    if (views == null)
      return;
    this.views.clear();
    this.views.addAll(views);
    notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    container.addView(this.views.get(position));
    return this.views.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // The page key is the view itself, so an identity check matches a page to its view.
    return view == object;
  }
}
