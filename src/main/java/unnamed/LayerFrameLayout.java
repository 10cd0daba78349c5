/*
 * A frame layout that builds a hardware layer only on request: a size change posts an invalidate
 * task that sets layerRequested, the next dispatchDraw posts a build task, and that task briefly
 * switches to a hardware layer to build it. The package-visible flags are shared with those two
 * runnables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.assistant.component.drawermenu.MenuDrawer;

/**
 * 作用是在需要时才buildLayer
 */
public class LayerFrameLayout extends FrameLayout {

	private boolean layerEnabled = true;
	boolean layerNeedsBuild = true;
	/**
	 * Set by the invalidate runnable and cleared in dispatchDraw once a build is posted.
	 */
	boolean layerRequested;
	/**
	 * Read by the build runnable so no layer is built while detached.
	 */
	boolean attachedToWindow;

	public LayerFrameLayout(Context context) {
		super(context);
		if (MenuDrawer.USE_HARDWARE_LAYERS) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	public void setLayerEnabled(boolean enabled) {
		layerEnabled = enabled;
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachedToWindow = true;
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attachedToWindow = false;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (MenuDrawer.USE_HARDWARE_LAYERS && layerEnabled) {
			post(new LayerInvalidateRunnable(this));
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (layerRequested && MenuDrawer.USE_HARDWARE_LAYERS) {
			post(new LayerBuildRunnable(this));
			// Cleared right after posting so later draws queue no more builds until another
			// request.
			layerRequested = false;
		}
	}

}
