/*
 * Draws a pill-shaped bar. It paints a filled rounded rectangle in a background color, then an
 * inset outline in a fill color whose width comes from the strokeWidth attribute. Both colors come
 * from ColorStateLists, resolved against the current drawable state into currentBgColor and
 * currentFillColor, which onDraw reads. On a state change the background switches at once while
 * the fill may fade through a ValueAnimator, whose listeners are given the public static entry
 * points. setFillColor and setBgColor replace a list and re-resolve it without animation.
 */
package com.tencent.assistant.component;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqappmarket.hd.R;

import unnamed.SemicircleAnimatorListener;
import unnamed.SemicircleUpdateListener;

public class SemicircleView extends View
{
    /**
     * Fill (outline) colors per drawable state. This stays null until the XML attribute or a
     * setter supplies it, and while null updateFillColor does nothing.
     */
    private ColorStateList fillColor;
    private ColorStateList bgColor;
    private float strokeWidth;
    private int mode;
    private Paint paint;
    /**
     * These are the resolved colors actually painted. Both start at 0, so a list that resolves to
     * 0 for the current state causes no change and no redraw.
     */
    private int currentFillColor;
    private int currentBgColor;
    /**
     * Only one fade runs at a time; while it is running, updateFillColor ignores any new target
     * color.
     */
    private ValueAnimator colorAnimator = null;
    private Animator.AnimatorListener animatorListener = new SemicircleAnimatorListener(this);
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new SemicircleUpdateListener(this);

    // Entry points for the color animator listeners.
    public static void setCurrentFillColor(SemicircleView view, int color)
    {
        view.setCurrentFillColor(color);
    }

    public static void updateFillColor(SemicircleView view, boolean animate)
    {
        view.updateFillColor(animate);
    }

    /**
     * Redraws only when the color differs, so feeding the same value again costs nothing.
     */
    private void setCurrentFillColor(int color)
    {
        if (color != this.currentFillColor)
        {
            this.currentFillColor = color;
            invalidate();
        }
    }

    public SemicircleView(Context context)
    {
        super(context);
        initAttributes(context, null, 0);
    }

    public SemicircleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public SemicircleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        this.mode = 0;
        // Attributes are read by index in styleable order: the fill list, the background list, the
        // stroke width (default 0) and the mode.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.SemicircleView);
        if (styles != null)
        {
            this.fillColor = styles.getColorStateList(0);
            this.bgColor = styles.getColorStateList(1);
            this.strokeWidth = styles.getDimension(2, 0.0F);
            this.mode = styles.getInt(3, 0);
            // Initial colors are applied without animation, before the paint exists; onDraw draws
            // nothing while paint is null.
            updateBgColor();
            updateFillColor(false);
            styles.recycle();
        }
        initPaint();
    }

    public void setFillColor(int color)
    {
        this.fillColor = ColorStateList.valueOf(color);
        updateFillColor(false);
    }

    public void setFillColor(ColorStateList colors)
    {
        if (colors != null)
        {
            this.fillColor = colors;
            updateFillColor(false);
        }
    }

    public void setBgColor(int color)
    {
        this.bgColor = ColorStateList.valueOf(color);
        updateBgColor();
    }

    public void setBgColor(ColorStateList colors)
    {
        if (colors != null)
        {
            this.bgColor = colors;
            updateBgColor();
        }
    }

    private void initPaint()
    {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (this.paint != null)
        {
            // The background goes first, so the outline drawn next sits on top of it.
            drawPill(canvas, this.paint, this.currentBgColor, true, 0.0F);
            drawPill(canvas, this.paint, this.currentFillColor, false, this.strokeWidth);
        }
    }

    private void drawPill(Canvas canvas, Paint pillPaint, int color, boolean isFill, float width)
    {
        pillPaint.setColor(color);
        pillPaint.setStrokeWidth(width);
        // Half the stroke is inset on each side so the stroke, which is centered on the rectangle
        // edge, stays inside the padded bounds. Example: a 100x40 view with no padding and stroke
        // 4 gives rect (2,2,98,38) and radius 18.
        float inset = width / 2.0F;
        if (isFill)
        {
            inset = 0.0F;
            pillPaint.setStyle(Paint.Style.FILL);
        }
        else
        {
            pillPaint.setStyle(Paint.Style.STROKE);
        }
        RectF rect = new RectF(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // A corner radius of half the height makes the short ends full semicircles.
        float radius = rect.height() / 2.0F;
        // The radius is doubled only in the layout editor preview.
        if (isInEditMode())
        {
            radius *= 2.0F;
        }
        canvas.drawRoundRect(rect, radius, radius, pillPaint);
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // The background follows the new state immediately, while the fill is animated.
        updateBgColor();
        updateFillColor(true);
    }

    private void updateFillColor(boolean animate)
    {
        boolean changed = false;
        // getColorForState falls back to 0 when no state in the list matches.
        if ((this.fillColor != null) && (this.fillColor.getColorForState(getDrawableState(), 0) != this.currentFillColor))
        {
            int color = this.fillColor.getColorForState(getDrawableState(), 0);
            if (color != this.currentFillColor)
            {
                boolean running = (this.colorAnimator != null) && (this.colorAnimator.isRunning());
                if (!running)
                {
                    if (animate)
                    {
                        // Fades from the color now painted to the target over 300 ms. This branch
                        // does not invalidate, so frames reach the screen only through
                        // setCurrentFillColor, the entry point offered to the update listener.
                        this.colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(this.currentFillColor), Integer.valueOf(color));
                        this.colorAnimator.setDuration(300L);
                        this.colorAnimator.addUpdateListener(this.animatorUpdateListener);
                        this.colorAnimator.addListener(this.animatorListener);
                        this.colorAnimator.start();
                    }
                    else
                    {
                        // Immediate path: the color is stored here and the view redraws once
                        // below.
                        this.currentFillColor = color;
                        changed = true;
                    }
                }
            }
        }
        if (changed)
        {
            invalidate();
        }
    }

    private void updateBgColor()
    {
        boolean changed = false;
        if ((this.bgColor != null) && (this.bgColor.getColorForState(getDrawableState(), 0) != this.currentBgColor))
        {
            int color = this.bgColor.getColorForState(getDrawableState(), 0);
            if (color != this.currentBgColor)
            {
                this.currentBgColor = color;
                changed = true;
            }
        }
        if (changed)
        {
            invalidate();
        }
    }


}
