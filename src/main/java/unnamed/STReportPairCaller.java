package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.STReportCallback;
import com.tencent.assistant.st.STEngine;

public class STReportPairCaller implements CallbackHelper.Caller {

    final STEngine engine;
    final int code;
    final int extra;

    public STReportPairCaller(STEngine engine, int code, int extra) {
        this.engine = engine;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void invoke(Object callback) {
        // A callback of any other type makes this cast throw ClassCastException.
        notifyCallback((STReportCallback) callback);
    }

    public void notifyCallback(STReportCallback cb) {
        cb.onReportResult(code, extra);
    }
}
