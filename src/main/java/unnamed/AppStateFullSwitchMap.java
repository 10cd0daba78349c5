/*
 * Holds a lookup table that turns each AppConst.AppState into a fixed case number for switch
 * statements, indexed by the constant's ordinal. The table is filled once at class initialization,
 * giving DOWNLOAD through UNINSTALLING the numbers 1 to 12 in order.
 */
package unnamed;

import com.tencent.assistant.AppConst;

public class AppStateFullSwitchMap {
    /**
     * Sized to the enum's constant count at run time; any constant not assigned below keeps the
     * default 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$tencent$assistant$AppConst$AppState = new int[AppConst.AppState.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError only for that entry and the rest of the table is still filled.
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.QUEUING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.DOWNLOADED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.INSTALLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.ILLEGAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.FAIL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.SDKUNSUPORT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.INSTALLING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.UNINSTALLING.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
    }
}
