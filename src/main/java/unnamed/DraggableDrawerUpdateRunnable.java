/*
 * Holds a drawer and, when run, passes it to the drawer class's static update method, so an update
 * can be posted or scheduled.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.DraggableDrawer;

public class DraggableDrawerUpdateRunnable implements Runnable {
    final DraggableDrawer drawer;
    
    public DraggableDrawerUpdateRunnable(DraggableDrawer drawer) {
        this.drawer = drawer;
    }

    public void run() {
        DraggableDrawer.update(drawer);
    }
}
