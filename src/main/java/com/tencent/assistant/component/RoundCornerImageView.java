/*
 * Scales every bitmap it receives to the view's layout-param width and height, then shows it
 * through a RoundCornerDrawable whose corner radius is 20 dp. Layout params with positive width
 * and height must be set before either setter runs, because createScaledBitmap rejects sizes of
 * zero or below.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXImageView;

import unnamed.RoundCornerDrawable;

public class RoundCornerImageView extends TXImageView {

    private float density;  
    private float cornerRadius;
    
    //构造函数  
    public RoundCornerImageView(Context context) {  
        super(context);
        initDensity(context);
    }  
      
    public RoundCornerImageView(Context context, AttributeSet attrs) {  
        super(context, attrs);
        initDensity(context);
    }  
    
    private void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density; 
        
        // The radius is 20 dp converted to pixels plus 0.5 and kept as a float; at density 2.0 it
        // is 40.5.
        cornerRadius = 20 * density + 0.5f;
    }
    
    @Override  
    public void setImageResource(int id) {  
        // The resource is decoded at its full size and then scaled, so both bitmaps exist in
        // memory until the source is recycled.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);  
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, this.getLayoutParams().width, this.getLayoutParams().height, true);
        // createScaledBitmap may hand back the source bitmap itself
        if(bitmap != null && bitmap != scaled) {
            bitmap.recycle();
        }
        notifyListener(scaled);  
    }  
  
    @Override  
    public void setImageBitmap(Bitmap bitmap) {  
        bitmap = Bitmap.createScaledBitmap(bitmap, this.getLayoutParams().width, this.getLayoutParams().height, true);
        notifyListener(bitmap);  
    }  
      
    private void notifyListener(Bitmap bitmap) {  
        // All images, whether from a resource or a bitmap, end up in a new RoundCornerDrawable
        // built with the precomputed radius.
        RoundCornerDrawable rcd = new RoundCornerDrawable(this, bitmap, cornerRadius, 0); 
        setImageDrawable(rcd);    
    }  
}
