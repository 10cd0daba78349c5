package com.tencent.assistant.component.txscrollview;

import android.graphics.Bitmap;

/**
 * Called only with a non-null bitmap, once an image has been shown.
 */
public interface TXRoundImageView$ITXImageViewListener {
		/**
		 * 图片加载完成时回调
		 * @param imageView
		 * @param bitmap
		 */
		public void onTXImageViewLoadImageFinish(TXRoundImageView imageView, Bitmap bitmap); 
	}
