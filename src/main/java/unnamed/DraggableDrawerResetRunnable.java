/*
 * Holds a drawer and, when run, passes it to the drawer class's static reset method, deferring
 * that step.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.DraggableDrawer;

public class DraggableDrawerResetRunnable implements Runnable {
    final DraggableDrawer drawer;
    
    public DraggableDrawerResetRunnable(DraggableDrawer drawer) {
        this.drawer = drawer;
    }

    public void run() {
        DraggableDrawer.reset(drawer);
    }
}
