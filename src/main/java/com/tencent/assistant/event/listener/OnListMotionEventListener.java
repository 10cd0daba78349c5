/*
 * Empty interface with no methods.
 */
package com.tencent.assistant.event.listener;

public interface OnListMotionEventListener {
}
