/*
 * Draws a bitmap clipped to a rounded rectangle: the bitmap fills a BitmapShader on an
 * anti-aliased paint, onBoundsChange recomputes the inset rectangle, and draw paints that
 * rectangle with the shader. Alpha and colour filter go to the same paint, so they apply on the
 * next draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.tencent.assistant.component.RoundCornerImageView;

/**
 * Paints the bitmap through a shader as an anti-aliased rounded rectangle.
 */
public class RoundCornerDrawable extends Drawable {
	final RoundCornerImageView view;
    private final BitmapShader shader;
    private final float cornerRadius;
    private float centerX;
    private float centerY;
    private final Paint paint;

    private final int inset;
    /**
     * Reused rectangle that is rewritten on every bounds change, so draw allocates nothing.
     */
    private final RectF bounds= new RectF();

    public RoundCornerDrawable(RoundCornerImageView view, Bitmap bitmap, float cornerRadius, int inset) {
    	super();
    	this.view = view;
        this.cornerRadius = cornerRadius;
        // CLAMP repeats the edge pixels for any part of the shape outside the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        this.inset = inset;
        centerX = (float)bitmap.getWidth()/2;
        centerY = (float)bitmap.getHeight()/2;
    }

    @Override
    protected void onBoundsChange(Rect bounds){
        super.onBoundsChange(bounds);
        RectF currentBounds = this.bounds;
        // Only width and height are used, so the rectangle starts at the inset from the origin;
        // bounds of 100 by 80 with inset 4 give (4, 4, 96, 76).
        currentBounds.set(inset, inset, bounds.width() - inset, bounds.height() - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner radius is cornerRadius, drawn over the inset bounds.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the rounded shape are not painted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
