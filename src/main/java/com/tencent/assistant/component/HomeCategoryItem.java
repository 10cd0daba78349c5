/*
 * Banner image that fills its bounds, shows the image URL that PhotoZipSizeChooser picks for a
 * Banner, and keeps that banner plus three path strings. The static getters let code outside the
 * class read those private fields from an item. Clicks do nothing through this class until
 * fillValue runs, since that is where the click listener is attached.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.module.PhotoZipSizeChooser;
import com.tencent.qqappmarket.hd.jce.Banner;

import unnamed.HomeCategoryItemClickListener;

public class HomeCategoryItem extends TXImageView
{
	public static final int CATEGORY_TYPE = 7;
	
	private Banner banner;
	
	private String firstLev;
	private String secondLev;
	private String thirdLev;
	
	public void setPath(String firstLev, String secondLev,String thirdLev){
		this.firstLev = firstLev;
		this.secondLev = secondLev;
		this.thirdLev = thirdLev;
	}
	
	public static Banner getBanner(HomeCategoryItem item){
		return item.banner;
	}
	
	public static String getFirstLev(HomeCategoryItem item){
		return item.firstLev;
	}
	
	public static String getSecondLev(HomeCategoryItem item){
		return item.secondLev;
	}
	
	public static String getThirdLev(HomeCategoryItem item){
		return item.thirdLev;
	}
	
	public HomeCategoryItem(Context context)
    {
        super(context);
        loadImageAsync();
    }

    public HomeCategoryItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadImageAsync();
    }

    private void loadImageAsync()
    {
    	// FIT_XY stretches the image to the view's exact bounds, ignoring the aspect ratio.
    	this.setScaleType(ImageView.ScaleType.FIT_XY);
    }

	public void fillValue(Banner banner)
	{
		// A null banner leaves the previous image, banner and listener unchanged.
		if (null == banner) return;
		
		this.banner = banner;	
		
		updateImageView(PhotoZipSizeChooser.getBannerImageUrl(this.banner), -1, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
		
		// A new listener is created on each fill and replaces the previous one.
		this.setOnClickListener(new HomeCategoryItemClickListener(this));
		
	}
}
