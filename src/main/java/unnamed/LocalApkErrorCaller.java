/*
 * CallbackHelper.Caller that delivers a loader status code to a LocalApkLoaderCallback. invoke
 * casts the generic callback, and notifyCallback calls onLoadStatus with the status fixed at
 * construction.
 */
package unnamed;

import com.tencent.assistant.localres.localapk.BaseLocalApkLoader;
import com.tencent.assistant.localres.localapk.LocalApkLoaderCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class LocalApkErrorCaller implements CallbackHelper.Caller {
    final BaseLocalApkLoader loader;
    final int status;

    public LocalApkErrorCaller(BaseLocalApkLoader baseLocalApkLoader, int status) {
        this.loader = baseLocalApkLoader;
        this.status = status;
    }

    @Override
    public void invoke(Object callback) {
        // A callback of another type makes this cast throw ClassCastException.
        notifyCallback((LocalApkLoaderCallback) callback);
    }

    public void notifyCallback(LocalApkLoaderCallback callback) {
        // Null callbacks are skipped, and any Throwable from onLoadStatus is swallowed, so it
        // never leaves invoke.
        if (callback != null) {
            try {
                callback.onLoadStatus(this.status);
            } catch (Throwable th) {
            }
        }
    }
}
