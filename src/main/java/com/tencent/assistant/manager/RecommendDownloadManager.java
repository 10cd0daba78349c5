/*
 * Decides when to offer a follow-up app recommendation while a download starts, and prepares
 * download tasks for recommended apps. Rules arrive as an encoded config list that loadConfig
 * splits into ordinary matchers, one advice matcher and one fallback matcher, and it runs again on
 * each config change. When event 1015 carries a DownloadInfo for a normal task with no local APK,
 * the first ordinary matcher that accepts it produces a two-button dialog and stamps its show
 * time. fetchAppInfo requests details for an app; the engine answers through onGetAppInfoSuccess
 * or onGetAppInfoFail, which reuse or create a paused task and hand it to a background task.
 */
package com.tencent.assistant.manager;

import android.os.Message;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.GetSimpleAppInfoEngine;
import com.tencent.assistant.module.callback.GetSimpleAppInfoCallback;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;
import com.tencent.assistant.protocol.jce.DownloadAdviceCfg;
import com.tencent.assistant.protocol.jce.DownloadAdviceCfgList;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.RecommendDialogInfo;
import unnamed.RecommendDownloadTask;
import unnamed.RepeatRecMatcher;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendDownloadManager
        implements UIEventListener, ConfigSyncManager.OnConfigChangedListener, GetSimpleAppInfoCallback {
    /**
     * Created lazily by the synchronized getInstance, which is the only caller of the private
     * constructor.
     */
    private static RecommendDownloadManager instance = null;
    /**
     * Type 0 matchers in config order; showRecommendDialog uses the first that accepts a download.
     * Set to null when no config is stored or it does not decode to a list.
     */
    private List recMatchers;
    /**
     * Holds the last type 1 entry, built as RepeatRecMatcher, which the assignment requires to be
     * a RecMatcher subtype; null if there is none or building it threw.
     */
    private RecommendDownloadManager.RecMatcher adviceMatcher;
    /**
     * Compared against the String payload of event 1012; only an equal string reaches
     * onStringEvent.
     */
    private String pendingName;
    /**
     * Answers come back to this manager because the constructor registers it as the engine's
     * callback.
     */
    private GetSimpleAppInfoEngine appInfoEngine = new GetSimpleAppInfoEngine();
    /**
     * Holds the last type 2 entry, or null if building it threw.
     */
    private RecommendDownloadManager.RecMatcher fallbackMatcher;

    /**
     * Static hook that forwards to the private sendStat, so code outside the class can report
     * through a given manager.
     */
    public static void reportStat(RecommendDownloadManager manager, int backupKey, int action, String appIds,
            int times) {
        manager.sendStat(backupKey, action, appIds, times);
    }

    /**
     * Listeners are registered before loadConfig runs, so events and config changes that arrive
     * right after construction already reach this instance.
     */
    private RecommendDownloadManager() {
        this.appInfoEngine.addCallback(this);
        AstApp.getInstance().getEventController().addUIListener(1015, this);
        AstApp.getInstance().getEventController().addUIListener(1012, this);
        ConfigSyncManager.getInstance().addListener(this);

        this.loadConfig();
    }

    /**
     * Rebuilds all matchers from the stored encoded config. New matchers are collected in locals
     * and copied into the fields only after the whole list has been read, so readers never see a
     * half-built set. An entry whose matcher constructor throws is logged and skipped instead of
     * aborting the load.
     */
    private void loadConfig() {
        byte[] data = Settings.getInstance().getRecDownloadConfig();
        if (data != null) {
            DownloadAdviceCfgList matchers = (DownloadAdviceCfgList) JceUtils.decodeStruct(data,
                    DownloadAdviceCfgList.class);
            if (matchers != null && matchers.cfgList != null) {
                List recMatchList = new ArrayList(2);
                RecommendDownloadManager.RecMatcher repeadMatcher = null;
                RecommendDownloadManager.RecMatcher completeMatcher = null;
                Iterator iterator = matchers.cfgList.iterator();

                // The inner do-while consumes type 0 and type 1 entries until it meets a type 2
                // entry, which the code below turns into the fallback matcher before looping
                // again; the method leaves only through the exhausted-iterator branch. A later
                // type 1 or type 2 entry replaces an earlier one, every valid type 0 entry is
                // kept, and entries of other types are ignored.
                while (true) {
                    DownloadAdviceCfg m;
                    do {
                        if (!iterator.hasNext()) {
                            this.recMatchers = recMatchList;
                            this.adviceMatcher = repeadMatcher;
                            this.fallbackMatcher = completeMatcher;
                            return;
                        }

                        m = (DownloadAdviceCfg) iterator.next();
                        if (m.type == 0) {
                            try {
                                recMatchList.add(new RecommendDownloadManager.RecMatcher(m));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (m.type == 1) {
                            try {
                                repeadMatcher = new RepeatRecMatcher(m);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } while (m.type != 2);

                    try {
                        completeMatcher = new RecommendDownloadManager.RecMatcher(m);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Reached when nothing is stored or decoding yields no list.
        this.recMatchers = null;
        this.adviceMatcher = null;
    }

    public static synchronized RecommendDownloadManager getInstance() {
        if (instance == null) {
            instance = new RecommendDownloadManager();
        }

        return instance;
    }

    /**
     * Tries matchers in config order and stops at the first that accepts the download's app id,
     * package and category, so one call shows at most one dialog. Calling recordShowTime after
     * showing restarts that matcher's interval for checkMatch.
     */
    public void showRecommendDialog(DownloadInfo apk) {
        if (this.recMatchers != null) {
            Iterator iterator = this.recMatchers.iterator();

            while (iterator.hasNext()) {
                RecommendDownloadManager.RecMatcher m = (RecommendDownloadManager.RecMatcher) iterator.next();
                if (m.matches(apk.appId, apk.packageName, apk.categoryId)) {
                    // Passes modelType 0, so the app title is chosen, and apk.appType as the name
                    // substituted into the tips.
                    AppConst.TwoBtnDialogInfo dialogInfo = getInstance().buildDialogInfo(0, apk.appType, m);
                    dialogInfo.durationMillis = 2037;
                    this.onDialogEvent(dialogInfo);
                    m.recordShowTime();
                    break;
                }
            }
        }

    }

    public void onDialogEvent(AppConst.DialogInfo dialogInfo) {
    }

    public void onStringEvent(String pk) {
    }

    private void sendStat(int backupKey, int action, String appIds, int times) {
        BusinessSTManager.getInstance().reportAction(backupKey, action, appIds, times, (byte) 0, null);
    }

    /**
     * Only sends the request; the answer arrives later in onGetAppInfoSuccess or onGetAppInfoFail.
     * flowTag travels with the model.
     */
    public void fetchAppInfo(long appId, String flowTag) {
        SimpleAppModel model = new SimpleAppModel();
        model.appId = appId;
        model.flowTag = flowTag;
        this.appInfoEngine.requestSimpleAppInfo(model);
    }

    @Override
    public void onGetAppInfoSuccess(int seq, int commonResponse, AppSimpleDetail requestResult) {
        DownloadInfo downloadInfo = null;
        if (requestResult != null) {
            SimpleAppModel item = AppRelatedDataProcesser.fromSimpleDetail(requestResult);
            downloadInfo = DownloadProxy.getInstance().getTaskForModel(item);
            if (downloadInfo != null && downloadInfo.needsRedownload(item)) {
                DownloadProxy.getInstance().deleteTask(downloadInfo.appName);
                downloadInfo = null;
            }

            if (downloadInfo == null) {
                // A new task is recorded under scene 201002, saved as PAUSED with auto-install
                // off, then announced with event 1015; this manager also listens for 1015, so the
                // announcement can lead to showRecommendDialog for the new task.
                StatInfo statInfo = new StatInfo(item.ranking, 201002, 0L, null, 0L);
                downloadInfo = DownloadInfo
                        .createFromModel(item, statInfo, null, null, null, null, null, null, null, null, null);
                downloadInfo.updateStat(201002, statInfo);
                downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                downloadInfo.autoInstall = false;
                DownloadProxy.getInstance().saveTask(downloadInfo);
                AstApp.getInstance().getEventDispatcher()
                        .sendMessage(AstApp.getInstance().getEventDispatcher().obtainMessage(1015, downloadInfo));
            } else {
                // An existing task keeps its state; only auto-install is turned off.
                downloadInfo.autoInstall = false;
            }

            // The task, new or reused, is handed to a background thread in both cases.
            TemporaryThreadManager.getInstance().execute(new RecommendDownloadTask(this, downloadInfo));
        } else {
            Toast.makeText(AstApp.getInstance(), this.getString2(R.string.recommend_download_app_info_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onGetAppInfoFail(int seq, int errorCode) {
        Toast.makeText(AstApp.getInstance(), this.getString2(R.string.recommend_download_app_info_failed), Toast.LENGTH_SHORT).show();
        XLog.debug("RecommendDownloadManager", "get appinfo fail." + seq + ",errorCode:" + errorCode);
    }

    /**
     * Builds a RecommendDialogInfo bound to this manager and matcher. modelType 0 picks the app
     * title and any other value the game title. Every ${name} in the tips is replaced by name, or
     * removed when name is null: tips "Try with ${name}" and name "X" give "Try with X". Null tips
     * stay null.
     */
    private AppConst.TwoBtnDialogInfo buildDialogInfo(int modelType, String name,
            RecommendDownloadManager.RecMatcher m) {
        AppConst.TwoBtnDialogInfo dialogInfo = new RecommendDialogInfo(this, m);
        dialogInfo.title = modelType == 0 ? this.getString2(R.string.recommend_download_title_app) : this.getString2(R.string.recommend_download_title_game);
        String tips = m.tips;
        if (tips != null) {
            if (name != null) {
                tips = tips.replace("${name}", name);
            } else {
                tips = tips.replace("${name}", "");
            }
        }

        dialogInfo.message = tips;
        dialogInfo.leftText = this.getString2(R.string.recommend_download_cancel);
        dialogInfo.rightText = m.positiveTips;
        dialogInfo.cancelable = true;
        return dialogInfo;
    }

    /**
     * Resolves a string resource through the application's base context.
     */
    private String getString2(int id) {
        return AstApp.getInstance().getBaseContext().getString(id);
    }

    @Override
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            case 1015:
                if (msg.obj instanceof DownloadInfo) {
                    DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                    LocalApkInfo info = ApkResourceManager.getInstance()
                            .getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode,
                                    downloadInfo.versionSuffix);
                    if (downloadInfo.uiType == SimpleDownloadInfo.UIType.NORMAL && info == null) {
                        this.showRecommendDialog(downloadInfo);
                    }
                }
                break;
            case 1012:
                if (msg.obj instanceof String) {
                    String name = (String) msg.obj;
                    if (name.equals(this.pendingName)) {
                        this.onStringEvent(name);
                    }
                }
        }

    }

    @Override
    public void onConfigChanged(HashMap newMap) {
        this.loadConfig();
    }

    /**
     * One recommendation rule: which downloads trigger it by app id or category, which app to
     * recommend, the dialog texts, and the minimum gap in seconds between showings.
     */
    public static class RecMatcher {
        /**
         * Shared by every matcher and keyed by the recommended app id, so rules that recommend the
         * same app share one show time. Values are seconds since the epoch, stored as int.
         */
        static Map lastShowTimeCache = new ConcurrentHashMap(3);
        public Set matchAppIds;
        public Set matchCategories;
        public long wantRecAppId;
        public String wantRecChannel;
        public String wantRecPackageName;
        public String positiveTips;
        public String tips;
        public int interval;

        /**
         * A null id or category list leaves that set null, which checkMatch treats as matching
         * nothing.
         */
        public RecMatcher(DownloadAdviceCfg config) {
            if (config.appIdList != null) {
                this.matchAppIds = new HashSet(5);
                this.matchAppIds.addAll(config.appIdList);
            }

            if (config.categoryIdList != null) {
                this.matchCategories = new HashSet(2);
                this.matchCategories.addAll(config.categoryIdList);
            }

            this.wantRecAppId = config.getAppId();
            this.wantRecChannel = config.channelId;
            this.wantRecPackageName = config.packageName;
            this.tips = config.tips;
            this.positiveTips = config.positiveTips;
            this.interval = config.interval;
        }

        /**
         * Reads the cache first and falls back to Settings only on a miss, storing the result so
         * later calls skip Settings.
         */
        protected int getLastShowTime() {
            Integer showTime = (Integer) lastShowTimeCache.get(Long.valueOf(this.wantRecAppId));
            if (showTime == null) {
                showTime = Integer.valueOf(Settings.getInstance().getRecDownloadLastTime(this.wantRecAppId));
                lastShowTimeCache.put(Long.valueOf(this.wantRecAppId), showTime);
            }

            return showTime.intValue();
        }

        public boolean matches(long appId, String pkgName, long category) {
            return this.checkMatch(appId, pkgName, category);
        }

        /**
         * Rejects when the recommended package already has local APK info, when the download is
         * the recommended app itself by id or package, or when neither the id set (where -1
         * matches any id) nor the category set contains the download. Otherwise it accepts only if
         * more than interval seconds have passed: last show 1000, interval 3600, now 4600 gives
         * 3600, not greater, so false; at 4601 it is true.
         */
        private boolean checkMatch(long appId, String pkgName, long category) {
            if (ApkResourceManager.getInstance().getApkInfoByPackage(this.wantRecPackageName) != null) {
                return false;
            } else if (appId == this.wantRecAppId) {
                return false;
            } else if (pkgName != null && pkgName.equals(this.wantRecPackageName)) {
                return false;
            } else if ((this.matchAppIds == null || !this.matchAppIds.contains(Long.valueOf(appId)) && !this.matchAppIds.contains(Long.valueOf(-1L)))
                    && (this.matchCategories == null || !this.matchCategories.contains(Long.valueOf(category)))) {
                return false;
            } else {
                return System.currentTimeMillis() / 1000L - (long) this.getLastShowTime() > (long) this.interval;
            }
        }

        /**
         * Writes the same seconds value to Settings and the cache, so a check right after sees it
         * without a Settings read and an empty cache can reload it.
         */
        public void recordShowTime() {
            int showTime = (int) (System.currentTimeMillis() / 1000L);
            Settings.getInstance().setRecDownloadLastTime(this.wantRecAppId, showTime);
            lastShowTimeCache.put(Long.valueOf(this.wantRecAppId), Integer.valueOf(showTime));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RecMatcher{");
            sb.append("matchAppIds=").append(this.matchAppIds);
            sb.append(", matchCategorys=").append(this.matchCategories);
            sb.append(", wantRecAppid=").append(this.wantRecAppId);
            sb.append(", wantRecChannel=\'").append(this.wantRecChannel).append('\'');
            sb.append(", wantRecPackageName=\'").append(this.wantRecPackageName).append('\'');
            sb.append(", tips=\'").append(this.tips).append('\'');
            sb.append(", posiviveTips=\'").append(this.positiveTips).append('\'');
            sb.append(", interval=").append(this.interval);
            sb.append(", lastShowTime=").append(this.getLastShowTime());
            sb.append('}');
            return sb.toString();
        }
    }
}
