/*
 * Gives switch statements over SimpleDownloadInfo.DownloadState a table from each constant's
 * runtime ordinal to a fixed case number. A switch keyed on these numbers therefore does not
 * depend on the enum's declaration order. The static block fills the table once, when the class
 * loads. Every assignment sits in its own try, so a constant absent from the running enum leaves
 * only its own slot at 0.
 */
package unnamed;

import com.tencent.assistant.download.SimpleDownloadInfo;

/**
 * Maps each SimpleDownloadInfo.DownloadState ordinal to a fixed case number from 1 to 10 for
 * switch use. Ordinals never assigned stay 0, which matches no case.
 */
public class DownloadStateSwitchMap {
    /**
     * One slot per DownloadState constant, sized at load time. For example, if PAUSED had ordinal
     * 0, slot 0 would hold 3.
     */
    public static final int[] $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState = new int[SimpleDownloadInfo.DownloadState.values().length];

    static
    {
        try
        {
            // A NoSuchFieldError here means QUEUING is absent from the running enum; the empty
            // catch lets the remaining nine assignments proceed.
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.QUEUING.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.DOWNLOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.PAUSED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.FAIL.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.COMPLETE.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.INIT.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.ILLEGAL.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.INSTALLING.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.INSTALLED.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        // Each constant gets a distinct number, so INSTALLED (9) and SUCC (10) fall into different
        // cases.
        try
        {
            $SwitchMap$com$tencent$assistant$download$SimpleDownloadInfo$DownloadState[SimpleDownloadInfo.DownloadState.SUCC.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
    }
}
