package com.tencent.assistant.component;

/**
 * A view whose own touch handling (e.g. swiping) can be switched off while something over it
 * takes the touches.
 */
public interface Shieldable {

    void setShielded(boolean isShielded);
}
