/*
 * A ProgressBar that calls an optional DrawCallback at the start of every onDraw. Drawing and
 * setting the callback both lock this view, so the callback cannot be replaced while a draw is
 * running.
 */
package com.tencent.assistant.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 描述：可以绘制绘制进度条视图
 */
public class DrawProgressBar extends ProgressBar {
	
	/**回调*/
	private DrawProgressBar.DrawCallback callback;
	
	public DrawProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawProgressBar(Context context) {
		super(context);
	}
	
	/**
	 * 描述：绘制前通知回调
	 */
	@SuppressLint("WrongCall")
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The callback runs before the superclass paints, so any state it updates is read by this
		// same paint.
		if(callback != null){
			callback.onDraw();
		}
		super.onDraw(canvas);
	}
	
	/**
	 * 描述：设置回调接口
	 * @param callback
	 */
	public synchronized void setCallback(DrawProgressBar.DrawCallback callback){
		this.callback = callback;
	}
	

	/**
	 *描述：绘制前回调
	 */
	public interface DrawCallback {
		/**绘制时调用*/
		void onDraw();
	}
}
