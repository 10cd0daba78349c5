package com.tencent.assistant.component.drawermenu;

/**
 * The edge of the screen a drawer's menu comes out from.
 */
public enum Position {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
