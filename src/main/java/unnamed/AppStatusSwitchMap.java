/*
 * Turns each AppStatus constant into a fixed case number so that switches can use an int: DEV is
 * 1, GRAY is 2 and OFFICIAL is 3.
 */
package unnamed;

import com.tencent.assistant.Global.AppStatus;

public class AppStatusSwitchMap {

    public static final int[] $SwitchMap$com$tencent$assistant$Global$AppStatus = new int[AppStatus.values().length];

    static {
        // Each assignment is guarded on its own, so a missing constant leaves only its own slot at
        // 0.
        try {
            $SwitchMap$com$tencent$assistant$Global$AppStatus[AppStatus.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$Global$AppStatus[AppStatus.GRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$tencent$assistant$Global$AppStatus[AppStatus.OFFICIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
