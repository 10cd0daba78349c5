/*
 * Builds a table that a switch statement indexes with AppConst.AppState.ordinal() to get a case
 * number. The mapping is made at runtime from each constant's ordinal, so the case numbers do not
 * depend on the enum's declaration order. The table is filled once, in the static initializer,
 * when the class first loads. Each entry is written in its own try, so a constant missing from the
 * running enum leaves only its own slot at 0 and the remaining entries are still assigned.
 */
package unnamed;

import com.tencent.assistant.AppConst;

/**
 * Maps each AppConst.AppState ordinal to a fixed case number from 1 to 11 for switch use. Any
 * ordinal left unset reads 0, which matches no case.
 */
public class AppStateSwitchMap {
    /**
     * Sized from values().length at load time, so there is one slot per constant the enum has at
     * runtime. For example, if UPDATE's ordinal were 3, slot 3 would hold 2.
     */
    public static final int[] $SwitchMap$com$tencent$assistant$AppConst$AppState = new int[AppConst.AppState.values().length];

    static
    {
        // NoSuchFieldError is raised if the running AppState enum lacks this constant; the empty
        // catch lets the remaining ten assignments proceed.
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.DOWNLOAD.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.UPDATE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.DOWNLOADING.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.QUEUING.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.PAUSED.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.DOWNLOADED.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.ILLEGAL.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.FAIL.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.SDKUNSUPORT.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.INSTALLING.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$AppConst$AppState[AppConst.AppState.UNINSTALLING.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
    }
}
