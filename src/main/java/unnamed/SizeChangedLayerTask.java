package unnamed;

import com.tencent.assistant.component.drawermenu.BuildLayerFrameLayout;

/**
 * After a resize the old layer no longer fits: asks for a new one on the next draw.
 */
public class SizeChangedLayerTask implements Runnable {

    final BuildLayerFrameLayout layout;

    public SizeChangedLayerTask(BuildLayerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        BuildLayerFrameLayout.setNeedsLayerUpdate(this.layout, true);
        this.layout.invalidate();
    }
}
