/*
 * Turns each ViewStyle constant into a fixed case number so that switch statements can branch on
 * an int: LOADING is 1, LOADFINISHED is 2 and ACCELERATEFINISHED is 3.
 */
package unnamed;

import com.tordabex.accelerate.support.view2.AccelerateShowView.ViewStyle;

public class AccelerateViewStyleSwitchMap {

    /**
     * There is one slot per enum ordinal, and any slot that is not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$assistant$accelerate$support$view2$AccelerateShowView$ViewStyle = new int[ViewStyle.values().length];

    static {
        // Each assignment has its own try, so if one constant is missing at run time, only its
        // slot stays 0 and class initialisation still completes.
        try {
            $SwitchMap$com$assistant$accelerate$support$view2$AccelerateShowView$ViewStyle[ViewStyle.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$assistant$accelerate$support$view2$AccelerateShowView$ViewStyle[ViewStyle.LOADFINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$assistant$accelerate$support$view2$AccelerateShowView$ViewStyle[ViewStyle.ACCELERATEFINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
