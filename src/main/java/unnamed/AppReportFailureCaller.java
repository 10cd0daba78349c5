/*
 * Packs the arguments of a failed app report so a callback helper can deliver them later to each
 * AppReportCallback. The engine reference is stored but never read by invoke.
 */
package unnamed;

import com.tencent.assistant.module.AppReportEngine;
import com.tencent.assistant.module.callback.AppReportCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AppReportFailureCaller implements CallbackHelper.Caller<AppReportCallback> {
    final AppReportEngine engine;
    final int sessionId;
    final int status;

    public AppReportFailureCaller(AppReportEngine engine, int sessionId, int status) {
        this.engine = engine;
        this.sessionId = sessionId;
        this.status = status;
    }

    @Override
    public void invoke(AppReportCallback callback) {
        // Both timing values are fixed at -1, while AppReportSuccessCaller passes real start and
        // end times.
        callback.onReportDone(sessionId, status, -1L, -1L);
    }
}
