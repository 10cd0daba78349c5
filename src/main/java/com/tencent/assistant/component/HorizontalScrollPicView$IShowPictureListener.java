package com.tencent.assistant.component;

/**
 * Receives show or hide requests for a picture.
 */
public interface HorizontalScrollPicView$IShowPictureListener {
    void showPicture(boolean show);
}
