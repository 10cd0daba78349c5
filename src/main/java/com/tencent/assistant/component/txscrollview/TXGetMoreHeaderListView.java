/*
 * Gives the get-more list a background made from a fixed image resource. The image is wrapped in
 * BoundsLockedDrawable, with bounds set to its intrinsic size and suppressBounds on, and the
 * result is set on the inner ListView. Only the attribute constructor installs it.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.tencent.qqappmarket.hd.R;
import unnamed.BoundsLockedDrawable;

/**
 * 头部带背景图的ListView
 */
public class TXGetMoreHeaderListView extends TXGetMoreListView {

	public TXGetMoreHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Drawable backgroundImage = context.getResources().getDrawable(R.drawable.get_more_header_bg);
		// The resource must be a BitmapDrawable, or this cast throws.
		BoundsLockedDrawable lockd = new BoundsLockedDrawable(this, (BitmapDrawable) backgroundImage);
		lockd.setBounds(0, 0, backgroundImage.getIntrinsicWidth(), backgroundImage.getIntrinsicHeight());
		lockd.suppressBounds = true;
		((ListView)contentView).setBackgroundDrawable(lockd);
	}
	
	public TXGetMoreHeaderListView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
