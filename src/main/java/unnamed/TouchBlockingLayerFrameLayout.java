package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Touches always stop here, so views underneath never receive them.
 */
public class TouchBlockingLayerFrameLayout extends LayerFrameLayout {

	public TouchBlockingLayerFrameLayout(Context context) {
		super(context);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// Consume all touches so they don't pass through.
		return true;
	}

}
