/*
 * Maps each drawer Position ordinal to a fixed case number: LEFT 1, RIGHT 2, TOP 3, BOTTOM 4.
 */
package unnamed;

import com.tencent.assistant.component.drawermenu.Position;

public class DrawerPositionOrderSwitchMap {
    public static final int[] $SwitchMap$com$tencent$assistant$component$drawermenu$Position = new int[Position.values().length];

    static {
        // Each store has its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, leaves only its own slot at 0.
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$drawermenu$Position[Position.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
