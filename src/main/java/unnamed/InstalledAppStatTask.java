package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.protocol.jce.StatOtherApp;
import com.tencent.assistant.protocol.jce.StatOtherAppList;
import com.tencent.assistant.st.AppUsageSTManager;
import com.tencent.assistant.st.STUtils;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.JceUtils;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppStatTask implements Runnable {

    final AppUsageSTManager manager;

    public InstalledAppStatTask(AppUsageSTManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<String> processNames = ApkUtil.getRecentTaskPackages(AstApp.getInstanceBlocking());
        // A null package list stores nothing; an empty list still inserts a record with count 0.
        if (processNames == null) {
            return;
        }
        // Keeps only the first nine, so 15 recent packages yield entries for indices 0 to 8.
        // subList returns a view of the original list.
        if (processNames.size() > 9) {
            processNames = processNames.subList(0, 9);
        }

        StatOtherAppList list = new StatOtherAppList();
        ArrayList<StatOtherApp> appList = new ArrayList<>();
        for (String pkg : processNames) {
            StatOtherApp otherApp = new StatOtherApp();
            otherApp.reportTime = STUtils.getServerTime();
            LocalApkInfo localInfo = ApkResourceManager.getInstance().getApkInfo(pkg);
            // Packages not found locally still add an entry, holding only the report time.
            if (localInfo != null) {
                otherApp.packageName = localInfo.packageName;
                otherApp.versionCode = localInfo.versionCode;
                otherApp.versionName = localInfo.versionName;
                otherApp.type = localInfo.getType();
            }
            appList.add(otherApp);
        }
        list.apps = appList;
        // count is taken after the loop, so it equals the number of entries in apps.
        list.count = appList.size();
        STTable.getInstance().insert(manager.getType(), JceUtils.encodeStruct(list));
    }
}
