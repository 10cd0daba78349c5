/*
 * Defers a call that completes the drawer's animation; its run body is the same as the complete
 * runnable's.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.DraggableDrawer;

public class DraggableDrawerFinishRunnable implements Runnable {
    final DraggableDrawer drawer;
    
    public DraggableDrawerFinishRunnable(DraggableDrawer drawer) {
        this.drawer = drawer;
    }

    public void run() {
        drawer.completeAnimation();
    }
}
