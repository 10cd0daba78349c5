/*
 * Lookup table that maps TouchAnalizer.BehaviorType ordinals to switch case numbers 1 to 3 for
 * SINGLE_CLICK, DRAG and SINGLE_DRAG; any other type stays 0.
 */
package unnamed;

import com.tencent.assistant.component.TouchAnalizer;

public class BehaviorTypeSwitchMap {
    public static final int[] $SwitchMap$com$tencent$assistant$component$TouchAnalizer$BehaviorType = new int[TouchAnalizer.BehaviorType.values().length];

    static {
        // Separate try blocks let one missing constant fail alone without stopping the others.
        try {
            $SwitchMap$com$tencent$assistant$component$TouchAnalizer$BehaviorType[TouchAnalizer.BehaviorType.SINGLE_CLICK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$component$TouchAnalizer$BehaviorType[TouchAnalizer.BehaviorType.DRAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$component$TouchAnalizer$BehaviorType[TouchAnalizer.BehaviorType.SINGLE_DRAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
