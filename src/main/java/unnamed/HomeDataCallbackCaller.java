package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryEngine;

/**
 * Reports a failed installed-necessary request with its error code and no data, under the type 4
 * the other installed-necessary reports use.
 */
public class HomeDataCallbackCaller implements CallbackHelper.Caller<HomeDataEngineCallback> {
    final InstalledNecessaryEngine engine;
    final int errorCode;

    public HomeDataCallbackCaller(InstalledNecessaryEngine engine, int errorCode) {
        this.engine = engine;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(HomeDataEngineCallback callback) {
        callback.onHomeDataLoaded(4, this.errorCode, 0, null);
    }
}
