/*
 * Marks the layout as wanting a layer and invalidates it, so its next draw posts a build.
 */
package unnamed;

class LayerInvalidateRunnable implements Runnable {

	final LayerFrameLayout layout;

	LayerInvalidateRunnable(LayerFrameLayout layout) {
		this.layout = layout;
	}

	public void run() {
		layout.layerRequested = true;
		layout.invalidate();
	}

}
