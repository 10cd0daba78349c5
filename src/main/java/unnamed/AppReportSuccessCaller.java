/*
 * Captures a finished app report so a callback helper can replay it to each registered
 * AppReportCallback. Each callback receives the request type, the server's return code, and the
 * start and end times.
 */
package unnamed;

import com.tencent.assistant.module.AppReportEngine;
import com.tencent.assistant.module.callback.AppReportCallback;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.protocol.jce.ReportAppResponse;

public class AppReportSuccessCaller implements CallbackHelper.Caller<AppReportCallback> {
    final AppReportEngine engine;
    final int requestType;
    final ReportAppResponse response;
    final long startTime;
    final long endTime;

    public AppReportSuccessCaller(AppReportEngine engine, int requestType, ReportAppResponse response, long startTime, long endTime) {
        this.engine = engine;
        this.requestType = requestType;
        this.response = response;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void invoke(AppReportCallback callback) {
        // The status passed on is the response's ret field, so response must be non-null when
        // invoke runs or a NullPointerException is thrown.
        callback.onReportDone(requestType, response.ret, startTime, endTime);
    }
}
