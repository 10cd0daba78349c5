package com.tencent.assistant.component.drawermenu;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.OverlayDrawerOpenRunnable;

/**
 * A drawer whose menu slides in over the content, which stays in place.
 */
public class OverlayDrawer extends DraggableDrawer {

    public OverlayDrawer(Context context) {
        super(context);
    }

    public OverlayDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getMenuSize(OverlayDrawer drawer) {
        return drawer.menuSize;
    }

    /**
     * Opens with the default animation once the drawer has its size.
     */
    @Override
    public void openMenu(boolean animate) {
        if (animate) {
            post(new OverlayDrawerOpenRunnable(this));
        } else {
            super.openMenu(false);
        }
    }

    /**
     * Gets the menu ready to move: it is drawn through a fresh layer while it slides.
     */
    public void prepareAnimation() {
        BuildLayerFrameLayout.setLayerEnabled(menuContainer, USE_HARDWARE_LAYERS);
        BuildLayerFrameLayout.setNeedsLayerUpdate(menuContainer, USE_HARDWARE_LAYERS);
        menuContainer.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentContainer.layout(0, 0, width, height);
        layoutMenu(width, height, (int) offsetPixels);
    }

    @Override
    protected void onOffsetPixelsChanged(int offset) {
        layoutMenu(getWidth(), getHeight(), offset);
    }

    /**
     * The menu sits just outside its edge at offset 0 and fully in view at the open offset.
     */
    private void layoutMenu(int width, int height, int offset) {
        int menuWidth = menuContainer.getMeasuredWidth();
        int menuHeight = menuContainer.getMeasuredHeight();
        switch (position) {
            case LEFT:
                menuContainer.layout(offset - menuWidth, 0, offset, menuHeight);
                break;
            case RIGHT:
                menuContainer.layout(width + offset, 0, width + offset + menuWidth, menuHeight);
                break;
            case TOP:
                menuContainer.layout(0, offset - menuHeight, menuWidth, offset);
                break;
            case BOTTOM:
            default:
                menuContainer.layout(0, height + offset, menuWidth, height + offset + menuHeight);
                break;
        }
    }
}
