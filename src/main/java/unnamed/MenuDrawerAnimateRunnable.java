/*
 * Holds a menu drawer and, when run, hands it to the drawer class's static runAnimation step for
 * deferred execution.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.MenuDrawer;

public class MenuDrawerAnimateRunnable implements Runnable {
    final MenuDrawer drawer;
    
    public MenuDrawerAnimateRunnable(MenuDrawer drawer) {
        this.drawer = drawer;
    }

    public void run() {
        MenuDrawer.runAnimation(drawer);
    }
}
