/*
 * Reacts to union update notifications by comparing the engine's hot-words version with the
 * version stored in settings. When the two differ, it asks the engine to fetch hot words for the
 * stored version.
 */
package unnamed;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.AppSearchHotWordsEngine;
import com.tencent.assistant.module.GetUnionUpdateInfoEngine;
import com.tencent.assistant.utils.XLog;

public class HotwordsUpdateListener extends GetUnionUpdateInfoEngine.OnGetUnionUpdateListener.Stub {
    final AppSearchHotWordsEngine engine;

    /**
     * Private; other code builds instances through the two-argument constructor below.
     */
    private HotwordsUpdateListener(AppSearchHotWordsEngine engine) {
        this.engine = engine;
    }

    // Public entry point; the second argument is not used.
    public HotwordsUpdateListener(AppSearchHotWordsEngine engine, ApkInfoCallback unused) {
        this(engine);
    }

    @Override
    public void onUpdated() {
        long localVersion = Settings.getInstance().getUnionData((byte) 13);
        XLog.debug("hotwords", "***************** onLocalDataHasUpdate, version=" + AppSearchHotWordsEngine.getVersion(engine) + " localVersion=" + localVersion);
        // A fetch happens only when neither version is -1 and they differ. For example, engine
        // version 5 with local version 7 requests version 7, while a local version of -1 skips the
        // request.
        if (localVersion != -1 && AppSearchHotWordsEngine.getVersion(engine) != -1 && AppSearchHotWordsEngine.getVersion(engine) != localVersion) {
            AppSearchHotWordsEngine.requestHotWords(engine, localVersion);
        }
    }
}
