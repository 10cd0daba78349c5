package unnamed;

import com.tencent.assistant.component.HorizontalScrollPicView;
import com.tencent.assistant.component.HorizontalScrollPicView$IHorizonScrollPicViewer;

/**
 * Gives a picture viewer relative control of the host's horizontal scroll view. Every call is a
 * no-op while no scroll view exists.
 */
public class HorizontalScrollPicViewer implements HorizontalScrollPicView$IHorizonScrollPicViewer {
    final HorizontalScrollPicView picView;

    public HorizontalScrollPicViewer(HorizontalScrollPicView horizontalScrollPicView) {
        this.picView = horizontalScrollPicView;
    }

    /**
     * x is an offset, not a position. With scrollX 100 and x -30, the view scrolls to 70 and keeps
     * its vertical offset.
     */
    @Override
    public void scrollTo(int x) {
        if (HorizontalScrollPicView.getScrollView(this.picView) != null) {
            HorizontalScrollPicView.getScrollView(this.picView).scrollTo(HorizontalScrollPicView.getScrollView(this.picView).getScrollX() + x, HorizontalScrollPicView.getScrollView(this.picView).getScrollY());
        }
    }

    @Override
    public void fling(int velocityX) {
        if (HorizontalScrollPicView.getScrollView(this.picView) != null) {
            HorizontalScrollPicView.getScrollView(this.picView).fling(velocityX);
        }
    }

    /**
     * Left scrolling is always reported as possible.
     */
    @Override
    public boolean canScrollToLeft() {
        return true;
    }

    /**
     * Right scrolling depends on the scroll view's flag, and is false when there is no scroll
     * view.
     */
    @Override
    public boolean canScrollToRight() {
        if (HorizontalScrollPicView.getScrollView(this.picView) != null) {
            return HorizontalScrollPicView.getScrollView(this.picView).getScrollFlag();
        }
        return false;
    }
}
