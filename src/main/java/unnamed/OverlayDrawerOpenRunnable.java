/*
 * Opens an overlay drawer: it prepares the animation, then animates the offset to the menu size
 * with 250 as the duration argument.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.OverlayDrawer;

public class OverlayDrawerOpenRunnable implements Runnable {
	final OverlayDrawer drawer;

	public OverlayDrawerOpenRunnable(OverlayDrawer drawer) {
		this.drawer = drawer;
	}

	public void run() {
		drawer.prepareAnimation();
		int menuSize;
		switch (drawer.getPosition()) {
		case RIGHT:
		case BOTTOM:
			// The target offset is negative for right and bottom positions; left, top and any
			// other position use the size as is.
			menuSize = -OverlayDrawer.getMenuSize(drawer);
			break;
		case LEFT:
		case TOP:
		default:
			menuSize = OverlayDrawer.getMenuSize(drawer);
			break;
		}
		drawer.animateOffsetTo(menuSize, 250);
	}
}
