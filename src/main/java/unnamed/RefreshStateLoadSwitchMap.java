/*
 * Maps each RefreshState ordinal to a fixed case number: RESET 1, REFRESH_LOAD_FINISH 2,
 * REFRESHING 3.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXRefreshScrollViewBase;

public class RefreshStateLoadSwitchMap {
    /**
     * Sized by values().length. A state not listed, or one whose lookup throws NoSuchFieldError at
     * run time, keeps slot 0, because each store below has its own try.
     */
    public static final int[] $SwitchMap$com$tencent$assistant$component$txscrollview$TXRefreshScrollViewBase$RefreshState = new int[TXRefreshScrollViewBase.RefreshState.values().length];

    static {
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXRefreshScrollViewBase$RefreshState[TXRefreshScrollViewBase.RefreshState.RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXRefreshScrollViewBase$RefreshState[TXRefreshScrollViewBase.RefreshState.REFRESH_LOAD_FINISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$assistant$component$txscrollview$TXRefreshScrollViewBase$RefreshState[TXRefreshScrollViewBase.RefreshState.REFRESHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
