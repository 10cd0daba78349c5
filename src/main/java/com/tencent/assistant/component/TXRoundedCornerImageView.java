/*
 * An image view that keeps its own bitmap, set by whichever of four image or background setters
 * was called last, and paints a rounded-corner copy of it in onDraw. The setters convert drawables
 * and resource ids with ImageUtils and do not call super, so the superclass never gets these
 * images.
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

public class TXRoundedCornerImageView extends TXImageView {
	/**
	 * Stays null until a setter runs; while it is null, onDraw paints only what the superclass
	 * draws.
	 */
	private Bitmap bitmap;
	private Paint paint = new Paint();

	public TXRoundedCornerImageView(Context context) {
		super(context);
	}

	public TXRoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		bitmap = ImageUtils.drawableToBitmap(drawable);
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	@Override
	public void setBackgroundResource(int id) {
		// The resource is loaded through the context's Resources and converted to a bitmap at
		// once.
		Bitmap converted = ImageUtils.drawableToBitmap(getContext().getResources().getDrawable(id));
		bitmap = converted;
		invalidate();
	}

	@Override
	public void setImageResource(int id) {
		Bitmap converted = ImageUtils.drawableToBitmap(getContext().getResources().getDrawable(id));
		bitmap = converted;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		// A rounded copy with a 5-pixel corner radius is made on every draw once a bitmap is set.
		// It is drawn unscaled at (0,0), over whatever super.onDraw painted.
		Bitmap rounded = ImageUtils.getRoundedCornerBitmap(bitmap, 5.0f);
		canvas.drawBitmap(rounded, 0.0f, 0.0f, paint);
	}
}
