package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-screen container for a web page's full-screen view; it takes all touches so none
 * reach the page beneath.
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
