/*
 * Passes the engine's tab recommendation state to each callback. The more-pages flag, context data
 * and card list are read from the engine when invoke runs, while the tab list comes from the
 * constructor.
 */
package unnamed;

import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.module.callback.AppTabRecommendEngineCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.ArrayList;

public class TabRecommendCaller implements CallbackHelper.Caller<AppTabRecommendEngineCallback> {
    final AppTabRecommendEngine engine;
    final ArrayList tabs;

    public TabRecommendCaller(AppTabRecommendEngine engine, ArrayList tabs) {
        this.engine = engine;
        this.tabs = tabs;
    }

    @Override
    public void invoke(AppTabRecommendEngineCallback callback) {
        // Request id is fixed at -1 and status at 0, and the fifth argument is always true.
        callback.onTabRecommendLoaded(-1, 0,
                AppTabRecommendEngine.isHasMore(engine),
                AppTabRecommendEngine.getContextData(engine),
                true, tabs,
                AppTabRecommendEngine.getCardList(engine));
    }
}
