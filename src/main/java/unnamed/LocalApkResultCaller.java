/*
 * CallbackHelper.Caller that delivers a final result to a LocalApkCallback through onResult. It
 * passes the list, the listChanged and reset flags and packageStatus exactly as captured at
 * construction.
 */
package unnamed;

import com.tencent.assistant.localres.LocalApkManager;
import com.tencent.assistant.localres.callback.LocalApkCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.List;

public class LocalApkResultCaller implements CallbackHelper.Caller {
    final LocalApkManager manager;
    final List list;
    /**
     * Passed straight through to onResult; this class never inspects it.
     */
    final boolean listChanged;
    final boolean reset;
    final int packageStatus;

    public LocalApkResultCaller(LocalApkManager localApkManager, List list, boolean listChanged, boolean reset, int packageStatus) {
        this.manager = localApkManager;
        this.list = list;
        this.listChanged = listChanged;
        this.reset = reset;
        this.packageStatus = packageStatus;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((LocalApkCallback) callback);
    }

    public void notifyCallback(LocalApkCallback callback) {
        // There is no null guard or catch, so a null callback throws NullPointerException and
        // errors from onResult reach the caller.
        callback.onResult(this.list, this.listChanged, this.reset, this.packageStatus);
    }
}
