package com.tencent.assistant.component;

/**
 * Scroll controls handed out by getScrollPicViewerListener.
 */
public interface HorizontalScrollPicView$IHorizonScrollPicViewer {
    void scrollTo(int position);

    void fling(int velocity);

    boolean canScrollToLeft();

    boolean canScrollToRight();
}
