package unnamed;

import android.graphics.drawable.Drawable;
import android.content.res.Resources;

/**
 * Shared state of SolidColorDrawable: the base color, the color after alpha scaling, and the
 * configuration flags.
 */
public final class SolidColorDrawableState extends Drawable.ConstantState {

    int baseColor;

    int currentColor;

    int changingConfigurations;

    /**
     * Copies the given state; null gives a transparent state.
     */
    SolidColorDrawableState(SolidColorDrawableState state) {
        if (state != null) {
            this.baseColor = state.baseColor;
            this.currentColor = state.currentColor;
        }
    }

    @Override
    public Drawable newDrawable() {
        SolidColorDrawable drawable = new SolidColorDrawable(this.baseColor);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return newDrawable();
    }

    @Override
    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }
}
