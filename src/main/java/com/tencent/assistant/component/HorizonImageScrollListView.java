/*
 * Hosts a HorizonImageListView as the content view of a horizontal TXScrollViewBase and forwards
 * the image setters to it by casting contentView. The two edge overrides tell the base class
 * whether the strip is at its left or right end.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

import java.util.ArrayList;

public class HorizonImageScrollListView extends TXScrollViewBase {
    
    
    public HorizonImageScrollListView(Context context)
    {
        super(context, TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL, TXScrollViewBase.ScrollMode.NONE);
    }
    
    public HorizonImageScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setImageView(ArrayList<String> imageUrls, int margin, int height)
    {
        ((HorizonImageListView) this.contentView).setImageView(imageUrls, margin, height);
    }

    public void addImageView(String imageUrl, int margin, int height)
    {
        ((HorizonImageListView) this.contentView).addImageView(imageUrl, margin, height);
    }
    
    public void setlistener(HorizonImageListView.IHorizonImageListViewListener listener)
    {
        ((HorizonImageListView) this.contentView).setlistener(listener);
    }
    
    public void setPicHeight(int height) {
        ((HorizonImageListView) this.contentView).setPicHeight(height);
    }
    
    @Override
    protected boolean canScrollStart() {
        
        // The start is reached when the inner strip's scroll offset is 0.
        return ((HorizonImageListView)this.contentView).getScrollX() == 0;
    }
    
    @Override
    protected boolean canScrollEnd() {
        
        // The end is reached when scrollX is at least the content width minus this view's width:
        // content 1000 wide in a 400-wide view ends at scrollX 600. With no child it reports
        // false.
        View child = ((HorizonImageListView)this.contentView).getChildAt(0);
        
        if (child != null) {
            int width = child.getWidth();
            return ((HorizonImageListView)this.contentView).getScrollX() >= width - getWidth();
        }
        return false;
    }
    
    @Override
    protected View createContentView(Context context) {
        
        return createImageListView(context);
    }
    
    /**
     * Uses the two-argument constructor, the one that builds the image strip. Subclasses may
     * override this but must return a HorizonImageListView, because every forwarding method casts
     * to it.
     */
    protected HorizonImageListView createImageListView(Context context) {
        
        return new HorizonImageListView(context, null);
    }

}
