package unnamed;

import com.tencent.assistant.localres.LocalApkManager;
import com.tencent.assistant.localres.callback.LocalApkCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.List;

/**
 * Delivers the final result to one LocalApkCallback. Both flags and the code are passed on
 * unchanged and in constructor order.
 */
public class LocalApkResultCaller implements CallbackHelper.Caller {
    final LocalApkManager manager;
    final List list;
    final boolean firstFlag;
    final boolean secondFlag;
    final int resultCode;

    public LocalApkResultCaller(LocalApkManager localApkManager, List list, boolean z, boolean z2, int i) {
        this.manager = localApkManager;
        this.list = list;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.resultCode = i;
    }

    @Override
    public void invoke(Object obj) {
        // There is no null check here, so a null callback throws.
        notifyCallback((LocalApkCallback) obj);
    }

    public void notifyCallback(LocalApkCallback callback) {
        callback.onResult(this.list, this.firstFlag, this.secondFlag, this.resultCode);
    }
}
