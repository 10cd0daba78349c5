/*
 * CallbackHelper.Caller that hands one loaded LocalApkInfo to a LocalApkLoaderCallback. invoke
 * casts the generic callback to that type, and notifyCallback calls onApkLoaded with the info
 * captured at construction.
 */
package unnamed;

import com.tencent.assistant.localres.localapk.BaseLocalApkLoader;
import com.tencent.assistant.localres.localapk.LocalApkLoaderCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.callback.CallbackHelper;

public class LocalApkInfoCaller implements CallbackHelper.Caller {
    final BaseLocalApkLoader loader;
    final LocalApkInfo info;

    public LocalApkInfoCaller(BaseLocalApkLoader baseLocalApkLoader, LocalApkInfo localApkInfo) {
        this.loader = baseLocalApkLoader;
        this.info = localApkInfo;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((LocalApkLoaderCallback) callback);
    }

    public void notifyCallback(LocalApkLoaderCallback callback) {
        if (callback != null) {
            // A null callback is ignored, and anything thrown by onApkLoaded is caught and
            // dropped, so invoke returns normally either way.
            try {
                callback.onApkLoaded(this.info);
            } catch (Throwable th) {
            }
        }
    }
}
