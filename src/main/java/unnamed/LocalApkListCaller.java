/*
 * CallbackHelper.Caller that forwards a progress update to a LocalApkCallback by calling
 * onProgress with the list, progress value and total captured at construction.
 */
package unnamed;

import com.tencent.assistant.localres.LocalApkManager;
import com.tencent.assistant.localres.callback.LocalApkCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.List;

public class LocalApkListCaller implements CallbackHelper.Caller {
    final LocalApkManager manager;
    final List list;
    final int progress;
    final long total;

    public LocalApkListCaller(LocalApkManager localApkManager, List list, int progress, long total) {
        this.manager = localApkManager;
        this.list = list;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((LocalApkCallback) callback);
    }

    public void notifyCallback(LocalApkCallback callback) {
        // This has no null check and no catch, so a null callback throws NullPointerException and
        // exceptions from onProgress propagate to the caller of invoke.
        callback.onProgress(this.list, this.progress, this.total);
    }
}
