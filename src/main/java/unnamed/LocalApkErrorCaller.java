package unnamed;

import com.tencent.assistant.localres.localapk.BaseLocalApkLoader;
import com.tencent.assistant.localres.localapk.LocalApkLoaderCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

/**
 * Forwards a load status code to a loader callback. Null callbacks are skipped and anything the
 * callback throws is swallowed.
 */
public class LocalApkErrorCaller implements CallbackHelper.Caller {
    final BaseLocalApkLoader loader;
    final int status;

    public LocalApkErrorCaller(BaseLocalApkLoader baseLocalApkLoader, int i) {
        this.loader = baseLocalApkLoader;
        this.status = i;
    }

    @Override
    public void invoke(Object obj) {
        notifyCallback((LocalApkLoaderCallback) obj);
    }

    public void notifyCallback(LocalApkLoaderCallback callback) {
        if (callback != null) {
            try {
                callback.onLoadStatus(this.status);
            } catch (Throwable th) {
            }
        }
    }
}
