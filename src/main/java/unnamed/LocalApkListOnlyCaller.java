/*
 * CallbackHelper.Caller that passes a ready list to a LocalApkCallback through onListLoaded.
 * invoke casts the callback, and notifyCallback delivers the list as stored.
 */
package unnamed;

import com.tencent.assistant.localres.LocalApkManager;
import com.tencent.assistant.localres.callback.LocalApkCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.List;

public class LocalApkListOnlyCaller implements CallbackHelper.Caller {
    final LocalApkManager manager;
    final List list;

    public LocalApkListOnlyCaller(LocalApkManager localApkManager, List list) {
        this.manager = localApkManager;
        this.list = list;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((LocalApkCallback) callback);
    }

    public void notifyCallback(LocalApkCallback callback) {
        // There is no null guard here, so a null callback throws NullPointerException.
        callback.onListLoaded(this.list);
    }
}
