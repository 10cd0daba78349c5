/*
 * Fills its bounds with one ARGB color. A state object keeps a base and a current color: setColor
 * sets both, setAlpha rescales only the current alpha from the base, and draw and getOpacity read
 * the current color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class SolidColorDrawable extends Drawable {
    private final Paint paint = new Paint();
    private SolidColorDrawableState state;

    private SolidColorDrawable(SolidColorDrawableState state) {
        this.state = new SolidColorDrawableState(state);
    }

    public SolidColorDrawable() {
        this(null);
    }

    public SolidColorDrawable(int color) {
        this(null);
        setColor(color);
    }

    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | this.state.changingConfigurations;
    }

    public void draw(Canvas canvas) {
        // A color whose alpha byte is zero draws nothing.
        if (this.state.currentColor >>> 24 != 0) {
            this.paint.setColor(this.state.currentColor);
            canvas.drawRect(getBounds(), this.paint);
        }
    }

    public void setColor(int color) {
        if (this.state.baseColor != color || this.state.currentColor != color) {
            invalidateSelf();
            this.state.baseColor = color;
            this.state.currentColor = color;
        }
    }

    public void setAlpha(int alpha) {
        // Maps 0 to 255 onto 0 to 256 so the shift by 8 below divides evenly: 255 becomes 256, 128
        // becomes 129.
        alpha += alpha >> 7;
        // Example: base alpha 255 with alpha 128 gives (255 * 129) >> 8 = 128.
        alpha = ((this.state.baseColor >>> 24) * alpha) >> 8;
        int oldAlpha = this.state.currentColor;
        // Keeps the base's RGB bits by shifting the alpha byte out and back, then puts the scaled
        // alpha on top.
        this.state.currentColor = (alpha << 24) | ((this.state.baseColor << 8) >>> 8);
        if (oldAlpha != this.state.currentColor) {
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        // The numbers are the platform PixelFormat codes for transparent, opaque and translucent.
        switch (this.state.currentColor >>> 24) {
            case 0:
                return -2;
            case 255:
                return -1;
            default:
                return -3;
        }
    }

    public ConstantState getConstantState() {
        // Records the current configuration mask before handing out the state.
        this.state.changingConfigurations = getChangingConfigurations();
        return this.state;
    }
}
