/*
 * Custom view whose colour, rotation angle and apex offset are read from styled attributes once,
 * at construction, and baked into a single Paint. Each onDraw rebuilds the triangle path from the
 * current width and height, so it always fills the view's bounds. setAngle and setDirection change
 * only the angle and invalidate, so the new rotation shows on the next draw. The colour cannot
 * change after construction because the paint is built only once.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqappmarket.hd.R;

/**
 * Draws a filled triangle with its base along the bottom edge and its apex on the top edge,
 * rotated about the view centre by the current angle.
 */
public class TriangleView extends View {

    /**
     * Rotation angles in degrees for setDirection; positive canvas rotation is clockwise, so RIGHT
     * (90) turns the apex from the top edge to the right edge.
     */
    public static final int UP = 0;
    public static final int LEFT = 270;
    public static final int DOWN = 180;
    public static final int RIGHT = 90;

    private Paint paint;

    private int color;
    private float angle;
    /**
     * Horizontal shift of the apex from the centre, in pixels as returned by getDimension.
     */
    private float arrowOffset;

    public TriangleView(final Context context) {
        super(context);
        loadAttributes(context, null, 0);
    }

    public TriangleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TriangleView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);

    }

    private void loadAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        // The default colour is transparent and the default angle and offset are 0, so a view with
        // no attributes draws nothing visible.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        if (typedArray != null) {
            color = typedArray.getColor(0, Color.TRANSPARENT);
            angle = typedArray.getFloat(1, 0);
            arrowOffset = typedArray.getDimension(2, (float) 0);
            typedArray.recycle();
        }
        // Runs after the attributes are read so the paint picks up the loaded colour; if the array
        // is null, the colour stays 0, which is transparent.
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(0);
    }

    public TriangleView setAngle(final float angle) {
        this.angle = angle;
        invalidate();
        return this;
    }

    /**
     * The int is stored as the angle unchanged, so any degree value works, not only the four
     * constants.
     */
    public TriangleView setDirection(final int direction) {
        this.angle = direction;
        invalidate();
        return this;
    }

    private void drawTriangle(final Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        RectF rectF = new RectF(0, 0, width, height);

        Path path = new Path();
        // Example: width 40 and offset 4 put the apex at x = 24 on the top edge; the base runs
        // between the two bottom corners, and a filled path closes itself.
        path.moveTo((rectF.left + rectF.width() / 2) + arrowOffset, 0);
        path.lineTo(0, rectF.height());
        path.lineTo(rectF.width(), rectF.height());

        // Saving and restoring keeps the rotation from leaking into later drawing on the same
        // canvas; on a non-square view, a quarter turn can push corners outside the bounds.
        canvas.save();
        canvas.rotate(angle, width / 2f, height / 2f);

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);
    }
}
