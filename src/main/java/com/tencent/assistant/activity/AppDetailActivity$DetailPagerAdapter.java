package com.tencent.assistant.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves the two pre-inflated pages. The views stay in the list, so a page that is removed is
 * added back unchanged.
 */
public class AppDetailActivity$DetailPagerAdapter extends PagerAdapter
{
	final AppDetailActivity activity;
	public List pageViews;
	
	public AppDetailActivity$DetailPagerAdapter( AppDetailActivity  appdetailactivity , List list )
	{
		activity = appdetailactivity;
		pageViews = list;
	}
	
	public void destroyItem( View view, int i, Object obj )
	{
		( (ViewPager) view).removeView((View) pageViews.get(i));
	}
	
	public void finishUpdate( View view )
	{
		
	}
	
	public int getCount()
	{
		return pageViews.size();
	}
	
	public Object instantiateItem( View view, int i )
	{
		( (ViewPager) view).addView((View) pageViews.get(i), 0);
		// The view itself is the key, which is what the identity check in isViewFromObject relies
		// on.
		return pageViews.get(i);
	}
	
	public boolean isViewFromObject( View view, Object obj )
	{
		return view == obj;
	}
	
	public void restoreState( Parcelable parcelable, ClassLoader classloader )
	{
		
	}
	
	public Parcelable saveState()
	{
		// There is no saved state, so the pager does not restore a position.
		return null;
	}
	
	public void startUpdate( View view )
	{
		
	}
}
