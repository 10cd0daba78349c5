/*
 * Image view that keeps its own bitmap and paints it over whatever TXImageView draws, sized to the
 * view's current width and height. All four image and background setters turn their input into
 * that one bitmap and request a redraw. Background and foreground setters therefore share one
 * slot, and the last call wins.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.ImageUtils;

public class HeadZoneComponent extends TXImageView
{
    private Paint paint;
    
    /**
     * Single bitmap fed by every setter below; while it is null or recycled, onDraw adds nothing.
     */
    private Bitmap bitmap2;

    public HeadZoneComponent(Context context) {
        super(context);
        paint = new Paint();
    }
    
    public HeadZoneComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Replaces the drawn bitmap rather than setting a real view background, because
        // super.setBackgroundDrawable is not called.
        bitmap2 = ImageUtils.drawableToBitmap(drawable);
        invalidate();

    }
    
    @Override
    public void setImageBitmap(Bitmap bm) {
    	// The bitmap is not passed to the superclass; it only appears through onDraw below.
    	bitmap2 = bm;
        invalidate();
    }


    @Override
    public void setBackgroundResource(int resId) {
        Drawable d = getContext().getResources().getDrawable(resId);
        // A null drawable leaves the previous bitmap in place and skips the redraw.
        if (null != d) {
           bitmap2 = ImageUtils.drawableToBitmap(d);
           invalidate();
        }
    }
    
    @Override
	public void setImageResource(int resId) {
    	 Drawable d = getContext().getResources().getDrawable(resId);
         if (null != d) {
        	 bitmap2 = ImageUtils.drawableToBitmap(d);
             invalidate();
         }
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so a recycled one is skipped just like a missing one.
        if (bitmap2 != null && !bitmap2.isRecycled()) {
           // Asks ImageUtils.resizeBitmap for a bitmap matching the view's width and height, then
           // draws it at the top-left corner.
           Bitmap output = ImageUtils.resizeBitmap(bitmap2, getWidth(), this.getHeight());
           canvas.drawBitmap(output, 0, 0, paint);
        }
    }
}
