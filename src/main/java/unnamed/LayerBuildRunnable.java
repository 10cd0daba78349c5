/*
 * Builds the layout's hardware layer, then returns the view to no layer, only while attached and
 * when a build is pending or no hardware layer is set.
 */
package unnamed;

import android.view.View;

class LayerBuildRunnable implements Runnable {

	final LayerFrameLayout layout;

	LayerBuildRunnable(LayerFrameLayout layout) {
		this.layout = layout;
	}

	public void run() {
		if (layout.attachedToWindow
				&& (layout.getLayerType() != View.LAYER_TYPE_HARDWARE || layout.layerNeedsBuild)) {
			layout.layerNeedsBuild = false;
			layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			layout.buildLayer();
			layout.setLayerType(View.LAYER_TYPE_NONE, null);
		}
	}

}
