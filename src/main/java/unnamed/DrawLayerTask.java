package unnamed;

import android.view.View;

import com.tencent.assistant.component.drawermenu.BuildLayerFrameLayout;

/**
 * Builds the layout's hardware layer after the frame that asked for it; buildLayer needs the view
 * attached, so a detached or disabled layout is skipped.
 */
public class DrawLayerTask implements Runnable {

    final BuildLayerFrameLayout layout;

    public DrawLayerTask(BuildLayerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (BuildLayerFrameLayout.isAttached(this.layout) && BuildLayerFrameLayout.isLayerEnabled(this.layout)) {
            if (this.layout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                this.layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            this.layout.buildLayer();
        }
    }
}
