/*
 * Callback that receives a touch behaviour type, its coordinates and a bottom margin.
 */
package com.tencent.assistant.component;

public interface TouchBehaviorListener {
    boolean onInvoke(TouchAnalizer.BehaviorType behaviorType, float touchX, float touchY, int bottomMargin);
}
