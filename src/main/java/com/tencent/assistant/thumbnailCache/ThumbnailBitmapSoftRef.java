/*
 * Soft reference to a Bitmap that carries a string key, so an entry drained from its reference
 * queue can be matched to its key.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class ThumbnailBitmapSoftRef extends SoftReference<Bitmap>
{
	public String key = null;
	
	public ThumbnailBitmapSoftRef(String key, Bitmap referent, ReferenceQueue<Bitmap> q)
	{
		super(referent,q);
		this.key = key;
	}
	
	
}
