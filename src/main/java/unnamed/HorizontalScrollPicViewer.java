/*
 * Forwards scrolling from HorizontalScrollPicView to its inner picture list view: relative
 * scrolls, flings and the right-scroll check each go to that list view when it exists.
 */
package unnamed;

import com.tencent.assistant.component.HorizontalScrollPicView;

public class HorizontalScrollPicViewer implements HorizontalScrollPicView.IHorizonScrollPicViewer {
    final HorizontalScrollPicView picView;

    public HorizontalScrollPicViewer(HorizontalScrollPicView horizontalScrollPicView) {
        this.picView = horizontalScrollPicView;
    }

    @Override
    public void scrollTo(int x) {
        if (HorizontalScrollPicView.getPicListView(this.picView) != null) {
            // x is a delta: the target is the current scrollX plus x with scrollY unchanged, so
            // scrollX 300 and x -50 scroll to 250.
            HorizontalScrollPicView.getPicListView(this.picView).scrollTo(HorizontalScrollPicView.getPicListView(this.picView).getScrollX() + x, HorizontalScrollPicView.getPicListView(this.picView).getScrollY());
        }
    }

    @Override
    public void fling(int velocityX) {
        if (HorizontalScrollPicView.getPicListView(this.picView) != null) {
            HorizontalScrollPicView.getPicListView(this.picView).fling(velocityX);
        }
    }

    @Override
    public boolean canScrollToLeft() {
        // Left scrolling is reported as possible unconditionally, while the right check follows
        // the list view's scroll flag and is false when there is no list view.
        return true;
    }

    @Override
    public boolean canScrollToRight() {
        if (HorizontalScrollPicView.getPicListView(this.picView) != null) {
            return HorizontalScrollPicView.getPicListView(this.picView).getScrollFlag();
        }
        return false;
    }
}
