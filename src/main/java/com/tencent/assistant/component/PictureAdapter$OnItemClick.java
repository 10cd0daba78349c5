package com.tencent.assistant.component;

/**
 * Set through setOnItemClick.
 */
public interface PictureAdapter$OnItemClick {
    void onAnimationClick();
}
