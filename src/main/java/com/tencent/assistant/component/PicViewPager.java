/*
 * A ViewPager that draws one background bitmap behind all pages, panned more slowly than the pages
 * scroll, and that can be shielded through Shieldable. While shielded, only ACTION_DOWN reaches
 * ViewPager's interception logic. For other events, reflection moves ViewPager's recorded touch
 * positions to the current x and the event is not intercepted.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class PicViewPager extends ViewPager implements Shieldable {
    private Bitmap pageBackground;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint paint = new Paint(1);
    private boolean touchEnabled = true;

    public PicViewPager(Context context) {
        super(context);
    }

    public PicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws the background bitmap panned in proportion to the scroll position
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.pageBackground != null) {
            int bitmapWidth = this.pageBackground.getWidth();
            int bitmapHeight = this.pageBackground.getHeight();
            // Whenever a background is set, the adapter is read here, so an adapter must be
            // attached first, and the view needs a non-zero height for the division below.
            int pageCount = getAdapter().getCount();
            int scrollX = getScrollX();
            // The width of bitmap that fits the view's aspect ratio when the full bitmap height is
            // used.
            int showWidth = (getWidth() * bitmapHeight) / getHeight();
            // pageCount - 1 is a divisor, so it is kept at least 1 when there is a single page.
            // Example: bitmap 2000x500, view 400x200, 3 pages. showWidth = 400*500/200 = 1000,
            // step = (2000-1000)/2 = 500, and at scrollX 400 the source left is 900 - 400 = 500.
            int rectTransformLeft = ((scrollX * ((bitmapWidth - showWidth) / Math.max(pageCount - 1, 1))) / getWidth()) + scrollX;
            // The source rect reduces to a showWidth-wide slice starting at rectTransformLeft -
            // scrollX. The destination is the visible window, offset by scrollX because the canvas
            // is already scrolled.
            canvas.drawBitmap(this.pageBackground, new Rect(rectTransformLeft - scrollX, 0, ((showWidth + rectTransformLeft) - rectTransformLeft) + (rectTransformLeft - scrollX), bitmapHeight), new Rect(scrollX, 0, scrollX + getWidth(), getHeight()), this.paint);
        }
        // The background is drawn first so the pages appear on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        // ACTION_DOWN still reaches ViewPager while shielded.
        if (this.touchEnabled || ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Exceptions from ViewPager's interception are swallowed, and the event is then not
            // intercepted.
            try {
                intercepted = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
            }
            return intercepted;
        }
        // While shielded, move the pager's touch anchors along with the finger so it never starts a drag
        try {
            // If a field cannot be found or set, the exception is swallowed and the method still
            // returns false.
            Field myLastMotionX = ViewPager.class.getDeclaredField("mLastMotionX");
            myLastMotionX.setAccessible(true);
            myLastMotionX.set(this, Float.valueOf(ev.getX()));
            Field initialMotionX = ViewPager.class.getDeclaredField("mInitialMotionX");
            initialMotionX.setAccessible(true);
            initialMotionX.set(this, Float.valueOf(ev.getX()));
        } catch (SecurityException e2) {
        } catch (NoSuchFieldException e3) {
        } catch (IllegalArgumentException e4) {
        } catch (IllegalAccessException e5) {
        }
        return false;
    }

    /**
     * Filtering smooths the scaled bitmap. No redraw is requested here, so the background appears
     * on the next draw.
     */
    public void setPageBackground(Bitmap pageBackground2) {
        this.pageBackground = pageBackground2;
        this.paint.setFilterBitmap(true);
    }

    @Override
    public void setShielded(boolean isShielded) {
        this.touchEnabled = !isShielded;
    }
}
