/*
 * Maps each drawer Position ordinal to a fixed case number: LEFT 1, TOP 2, RIGHT 3, BOTTOM 4.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.Position;

public class DrawerPositionSwitchMap {
    /**
     * Sized to values().length so every ordinal indexes in range. A constant not assigned below,
     * or one missing at run time with NoSuchFieldError, reads as 0.
     */
    public static final int[] $SwitchMap$com$tencent$assistant$component$drawermenu$Position = new int[Position.values().length];

    static {
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
