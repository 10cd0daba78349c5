package unnamed;

import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryManager;

import java.util.List;

/**
 * Reloads the installed-necessary data once the installed apps are known, since that data
 * depends on how many non-system apps there are.
 */
public class InstalledApkLoadCallback extends ApkResCallback.Stub {

    final InstalledNecessaryManager manager;

    public InstalledApkLoadCallback(InstalledNecessaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onListLoaded(List<LocalApkInfo> list) {
        this.manager.refresh();
    }
}
