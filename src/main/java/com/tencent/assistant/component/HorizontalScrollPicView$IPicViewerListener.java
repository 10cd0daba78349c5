package com.tencent.assistant.component;

/**
 * onTouchPicViewer fires on touch-down, only when the list can scroll.
 */
public interface HorizontalScrollPicView$IPicViewerListener {
    void onTouchPicViewer();

    void requestEventHandle(boolean handle);
}
