package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.STReportCallback;
import com.tencent.assistant.st.STEngine;

public class STReportCodeCaller implements CallbackHelper.Caller {

    final STEngine engine;
    final int code;

    public STReportCodeCaller(STEngine engine, int code) {
        this.engine = engine;
        this.code = code;
    }

    @Override
    public void invoke(Object callback) {
        // The callback must be an STReportCallback, or this cast throws ClassCastException.
        notifyCallback((STReportCallback) callback);
    }

    public void notifyCallback(STReportCallback cb) {
        cb.onReportResult(code, 0);
    }
}
