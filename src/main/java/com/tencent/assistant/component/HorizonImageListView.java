/*
 * Lays out a horizontally scrolling strip of network images, each a TXImageView added to one
 * horizontal LinearLayout and scaled to a common height from setPicHeight. Only the two-argument
 * constructor builds the LinearLayout, the URL list and the click listener, so the other methods
 * need that form; HorizonImageScrollListView uses it. Images enter through setImageView or
 * addImageView and are resized again when their bitmaps load. They are removed in onPause and
 * rebuilt from the saved URLs in onResume.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.TextUtil;

import java.util.ArrayList;

import unnamed.HorizonImageListClickListener;

public class HorizonImageListView extends HorizontalScrollView implements TXImageView.ITXImageViewListener {

    
    /**
     * Slot tags are this prefix plus TextUtil.padThreeDigits of the image's position, counted from
     * 1.
     */
    public static final String TMA_ST_HORIZON_IMAGE_TAG = "05_";
    
    private Context context;
    
    private OnClickListener clickListener = null;
    
    private LinearLayout contentLayout;

    /**
     * Shared height for every image; it must be set before images are added, since its default of
     * 0 gives them no height.
     */
    private int picHeight = 0;
    
    /**
     * Turned false by onScrollChanged when the strip's right end is reached.
     */
    boolean scrollable = true;
    
    private int imageMargin;
    private int imageHeight;
    
    public static ArrayList getImageUrls(HorizonImageListView view) {
        return view.imageUrls;
    }
    
    public static HorizonImageListView.IHorizonImageListViewListener getListener(HorizonImageListView view) {
        return view.listener;
    }
    
    public HorizonImageListView(Context context)
    {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public HorizonImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        
        this.context = context;
        this.contentLayout = new LinearLayout(this.context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        addView(this.contentLayout, params);
        this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.contentLayout.setGravity(Gravity.CENTER);
        this.imageUrls = new ArrayList<String>();
        // One listener serves all images; it gets this view so it can reach imageUrls and listener
        // through the static getters.
        this.clickListener = new HorizonImageListClickListener(this);
    }
    
    /**
     * Display order of the URLs; its size after each append numbers the slot tags.
     */
    private ArrayList<String> imageUrls;

    /**
     * Replaces the whole strip. The last image gets a right margin of 0 and all the others get
     * margin.
     */
    public void setImageView(ArrayList<String> imageUrls, int margin, int height) {
        this.imageUrls.clear();
        contentLayout.removeAllViews();
        this.imageMargin = margin;
        this.imageHeight = height;
        for(int ix = 0; ix < imageUrls.size(); ix++) {
            if(ix < imageUrls.size() - 1)
                addImageView(imageUrls.get(ix), margin ,height);
            else
                addImageView(imageUrls.get(ix), 0 ,height);
        }
        contentLayout.requestLayout();
    }
    
    public void addImageView(String imageUrl, int imageMargin, int height) {
        // Null URLs add neither a view nor a slot.
        if (imageUrl == null) {
            return;
        }

        this.imageUrls.add(imageUrl);
        
        TXImageView imageView = new TXImageView(this.getContext());
        // Placeholder height, replaced by picHeight a few lines below.
        this.contentLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 300));

        imageView.setTag(imageUrl);
        imageView.setTag(R.id.tma_st_slot_tag, TMA_ST_HORIZON_IMAGE_TAG + TextUtil.padThreeDigits(this.imageUrls.size()));
        imageView.setOnClickListener(this.clickListener);
        imageView.setListener(this);
        // Here height only goes to the loader; the strip's displayed height is picHeight.
        imageView.updateImageView(imageUrl, height, TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
        
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.rightMargin = imageMargin;
        int rowHeight = this.picHeight;

        Drawable d = imageView.getDrawable();
        int scaledWidth = 0;

        if (d != null) {
            float width = d.getMinimumWidth();
            float height2 = d.getMinimumHeight();
            // Width follows the drawable's aspect ratio at rowHeight: 300x150 at rowHeight 100
            // gives 200. Without a drawable the width is 0 until onTXImageViewLoadImageFinish sets
            // it.
            scaledWidth = (int) (1.0F * (width / height2) * 1.0F * rowHeight * 1.0F);
        }
        
        params.width = scaledWidth;
        params.height = rowHeight;
        imageView.invalidate();
    }
    
    public void setPicHeight(int height) {
        this.picHeight = height;
    }
    
    public void setlistener(HorizonImageListView.IHorizonImageListViewListener listener)
    {
        this.listener = listener;
    }
    

    private HorizonImageListView.IHorizonImageListViewListener listener;
    
    @Override
    public void onTXImageViewLoadImageFinish(TXImageView txImageView, Bitmap bitmap) {
        if ((bitmap == null) || (bitmap.isRecycled())) {
            return;
        }
        
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txImageView.getLayoutParams();
        int height = this.picHeight;
        
        int width = (int) (1.0F * (bitmap.getWidth() * 1.0F / bitmap.getHeight()) * 1.0F * height * 1.0F);
        params.width = width;
        params.height = height;
        txImageView.invalidate();

        if (this.contentLayout != null)
        {
            this.contentLayout.requestLayout();
        }
    }
    
    
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        
        return super.onInterceptTouchEvent(ev);
    }
    
    public boolean onTouchEvent(MotionEvent ev) {
        
        return super.onTouchEvent(ev);
    }
    
    public boolean getScrollFlag() {
        
        return scrollable;
    }
    
    public void setScrollFlag(boolean flag) {
        
        scrollable = flag;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The last child is the content layout; when its right edge meets the visible right edge
        // (d == 0), scrolling is flagged off and super is not called.
        View view = getChildAt(getChildCount() - 1);
        int d = view.getRight() - (getWidth() + getScrollX());
        if (d == 0) {
            scrollable = false;
        } else {
            scrollable = true;
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }
    
    /**
     * Reports whether the content layout is wider than this view.
     */
    public boolean canScroll() {
        
        boolean canDrag = false;
        View child = getChildAt(0);

        if (child != null) {
            int width = child.getWidth();
            if (getWidth() < width) {
                canDrag = true;
            }
        }
        return canDrag;
    }
    
    /**
     * Restores the views from a copy of imageUrls, which is cleared because addImageView re-adds
     * each URL. It does not clear the layout, so it relies on onPause having emptied it.
     */
    public void onResume() {
        ArrayList muArrayList = new ArrayList();
        muArrayList.addAll(this.imageUrls);
        this.imageUrls.clear();
        for(int ix = 0; ix < muArrayList.size(); ix++) {
            if(ix < muArrayList.size() - 1)
                addImageView((String)muArrayList.get(ix), this.imageMargin ,this.imageHeight);
            else
                addImageView((String)muArrayList.get(ix), 0 ,this.imageHeight);
        }
        contentLayout.requestLayout();
    }
    
    /**
     * URLs are kept, so only the views go.
     */
    public void onPause() {
        contentLayout.removeAllViews();
    }


    /**
     * Callback signature for image clicks: index, URL and view.
     */
    public abstract interface IHorizonImageListViewListener
    {
    	public abstract void onHorizonImageListViewImageClick(int index, String imageUrl, View view);
    }
}
