/*
 * Loader callback that merges APKs reported by LocalApkManager's loaders into the manager's shared
 * list and reports progress and completion. onApkLoaded adds each new entry once and hands it to
 * the processor, then publishes a copy of the list whenever its size is a multiple of five.
 * onLoadStatus waits until neither the internal nor the external loader is started, then reports
 * -1 for an empty list, or finishes processing and reports 0.
 */
package unnamed;

import com.tencent.assistant.localres.LocalApkManager;
import com.tencent.assistant.localres.localapk.LocalApkLoaderCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalApkLoadListener implements LocalApkLoaderCallback {
    final LocalApkManager manager;

    public LocalApkLoadListener(LocalApkManager localApkManager) {
        this.manager = localApkManager;
    }

    @Override
    public void onApkLoaded(LocalApkInfo localApkInfo) {
        if (localApkInfo != null) {
            // contains uses equals, so an entry equal to one already present is neither added
            // again nor passed to the processor again.
            if (!LocalApkManager.getApkList(this.manager).contains(localApkInfo)) {
                LocalApkManager.getApkList(this.manager).add(localApkInfo);
                this.manager.processor.handleApk(localApkInfo);
            }
            // A copy is sent so later additions to the shared list don't show up in what listeners
            // received. The size check runs even for duplicates.
            List snapshot = new ArrayList(LocalApkManager.getApkList(this.manager));
            // publish the list in batches of five
            if (snapshot.size() != 0 && snapshot.size() % 5 == 0) {
                // Example: sizes 5, 10 and 15 each publish the list, while a list ending at 7
                // entries publishes nothing here.
                LocalApkManager.notifyListChanged(this.manager, snapshot);
            }
        }
    }

    @Override
    public void onLoadStatus(int errCode) {
        // errCode is not read; nothing happens while either loader still has started set.
        if (!this.manager.internalLoader.started && !this.manager.externalLoader.started) {
            // An empty final list is reported with -1 and skips handleLoadFinished.
            if (LocalApkManager.getApkList(this.manager).isEmpty()) {
                LocalApkManager.notifyStatusChanged(this.manager, true, -1);
                return;
            }
            this.manager.processor.handleLoadFinished();
            LocalApkManager.notifyStatusChanged(this.manager, true, 0);
        }
    }
}
