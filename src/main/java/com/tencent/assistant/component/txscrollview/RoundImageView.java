/*
 * Draws a bitmap stretched to fill the padded content area and clipped to a rounded rectangle. The
 * bitmap goes into a BitmapShader whose local matrix maps the bitmap bounds onto contentRect, and
 * onDraw fills a round rect with that shader paint. The mapping needs contentRect, which layout()
 * computes, so an image set before layout only raises pendingReset; layout() then runs reset()
 * once the rect is known. requestLayout() clears laidOut, so an image set after that waits for the
 * next layout. invalidate() is redirected to postInvalidate() off the main thread, so reset() and
 * setCornerRadius() can be called from other threads.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqappmarket.hd.R;

/**
 * 
 * 实现圆角的图片View
 */
public class RoundImageView extends View {
	
	public static final String TAG = "RoundedImageView";
	
	public static final int DEFAULT_RADIUS = 0;
	/**
	 * Radius in pixels, used for both axes; 0 makes drawRoundRect draw square corners.
	 */
	private int cornerRadius = DEFAULT_RADIUS;
	
	private BitmapShader shader;
	private BitmapDrawable drawable;
	private Matrix matrix = new Matrix();
	private Paint paint = new Paint();
	private RectF contentRect = new RectF();
	private RectF bitmapRect = new RectF();
	
	//是否已完成布局
	private boolean laidOut = false;
	private boolean pendingReset = false;
	
	public RoundImageView(Context context) {
		super(context);
		initPaint();
	}
	
	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
		// Index 0 of these attributes is read as the image and index 1 as the corner size.
		TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.attrsM);

        Drawable d = styles.getDrawable(0);
        
        // Only a BitmapDrawable is used, since the shader needs a Bitmap; any other drawable is
        // ignored. laidOut is still false here, so this call only sets pendingReset.
        if (d != null && (d instanceof BitmapDrawable)){
        	setImageDrawable((BitmapDrawable) d);
        }
        
        float cornerPx = styles.getDimensionPixelSize(1, DEFAULT_RADIUS);
        // Zero or negative sizes keep the default radius.
        if (cornerPx > 0.0f)
        	cornerRadius = (int)cornerPx;
        styles.recycle();
        
	}
	
	/**
	 * 初始化
	 */
	private void initPaint() {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);//抗锯齿
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The paint has no color of its own, so every pixel drawn comes from the shader.
		if (drawable != null)
			canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, paint);//contentRect: 绘制图片边界，paint 画笔(paint FILL，色值在shader设定） bitmapRect 图片尺寸
	}
	
	/**
	 * 确定View大小和位置
	 */
	@Override
	public void layout(int l, int t, int r, int b) {
		// This runs first so getWidth() and getHeight() below are current; e.g. a 200x100 view
		// with 10px padding on each side gives contentRect (10,10,190,90).
		super.layout(l, t, r, b); // 会调用onLayout
		contentRect.set(getPaddingLeft(),
					    getPaddingTop(),
				        getWidth() - getPaddingRight(),
				        getHeight() - getPaddingBottom());
		laidOut = true;
		
		// When a drawable is present, reset() reruns on every layout because the shader matrix
		// depends on contentRect.
		if (pendingReset || drawable != null) {//note: 跟drawable相关
			reset();
			pendingReset = false;
		}
	}
	
	/**
	 * 请求重新布局，并标记为尚未完成布局
	 */
	@Override
	public void requestLayout() {
		super.requestLayout();
		laidOut = false;
	}
	
	/**
	 * 状态变化时重绘
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}
	
	//设置图片，图片会缩放以填满View；
	//尚未完成布局时，延后到布局完成后再处理
	public void setImageDrawable(BitmapDrawable d) {
		drawable = d;
		if (laidOut)
			reset();
		else
			pendingReset = true;
	}
	
	/**
	 * Sets the image to this View
	 */
	public void setImageBitmap(Bitmap bitmap) {
		drawable = new BitmapDrawable(bitmap);
		if (laidOut)
			reset();
		else
			pendingReset = true;
	}
	
	/**
	 * 恢复
	 */
	public void reset() {
		if (drawable == null) {
			return;
		}
		Bitmap bitmap = drawable.getBitmap();
		if (bitmap != null) {
			bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.set(null);
			// FILL scales each axis on its own: a 400x200 bitmap mapped into (10,10,190,90) gets x
			// scale 0.45, y scale 0.4 and an offset of 10,10, so the aspect ratio is not kept.
			matrix.setRectToRect(bitmapRect, contentRect, Matrix.ScaleToFit.FILL);//note 将bitmapRect 映射为 contentRect
			
			// CLAMP repeats the edge pixels for any area outside the mapped bitmap.
			shader = new BitmapShader(drawable.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
			invalidate();
		}
	}
	
	/**
	 * Description: 在非UI线程中，调用invalidate()需将之转移至主线程
	 */
	@Override
	public void invalidate() {
		// Compares the current thread with the main looper's thread, because super.invalidate()
		// must run on the UI thread.
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
			super.invalidate();
		} else {
			super.postInvalidate();
		}
	}
	
	/**
	 * @return the cornerRadius
	 */
	public int getCornerRadius() {
		return cornerRadius;
	}
	
	/**
	 * @param cornerRadius the cornerRadius to set
	 */
	public void setCornerRadius(int cornerRadius) {
		// Redraws only when the radius actually changes.
		if (this.cornerRadius != cornerRadius) {
			this.cornerRadius = cornerRadius;
			invalidate();
		}
	}
}
