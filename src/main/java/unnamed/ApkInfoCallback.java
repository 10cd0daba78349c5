/*
 * Listens for local APK scan results and forwards each loaded item to the hot-words engine. It
 * does so only when the item is non-null and its type code is 1; any other item is ignored.
 */
package unnamed;

import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.AppSearchHotWordsEngine;

public class ApkInfoCallback extends ApkResCallback.Stub {
    final AppSearchHotWordsEngine engine;

    public ApkInfoCallback(AppSearchHotWordsEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onItemLoaded(LocalApkInfo apkInfo, int type, boolean lastReport) {
        if (apkInfo != null && type == 1) {
            engine.onLocalApkChanged(apkInfo);
        }
    }
}
