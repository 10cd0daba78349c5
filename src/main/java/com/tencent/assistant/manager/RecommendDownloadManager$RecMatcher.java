package com.tencent.assistant.manager;

import com.tencent.assistant.Settings;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.protocol.jce.DownloadAdviceCfg;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One advice rule: which downloads trigger it (by app id or category), which app it recommends,
 * and the minimum gap in seconds between showings.
 */
public class RecommendDownloadManager$RecMatcher {
    /**
     * Shared by all matchers and keyed by wantRecAppId, so rules recommending the same app share
     * one throttle. Values are epoch seconds.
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
     * A null id or category list leaves that set null, and checkMatch then treats that criterion
     * as not matching.
     */
    public RecommendDownloadManager$RecMatcher(DownloadAdviceCfg config) {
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
     * Reads the cache, and on the first access for this app id loads the value from Settings and
     * caches it.
     */
    protected int getLastShowTime() {
        Integer showTime = (Integer) lastShowTimeCache.get(Long.valueOf(this.wantRecAppId));
        if (showTime == null) {
            showTime = Integer.valueOf(Settings.getInstance().getRecommendShowTime(this.wantRecAppId));
            lastShowTimeCache.put(Long.valueOf(this.wantRecAppId), showTime);
        }

        return showTime.intValue();
    }

    public boolean matches(long appId, String pkgName, long category) {
        return this.checkMatch(appId, pkgName, category);
    }

    /**
     * Rejects the rule when the recommended package is already installed, or when the download is
     * the recommended app itself (same id or package). Otherwise the appId, the -1 wildcard, or
     * the category must be listed. Example: last show 1000 with interval 3600 matches only once
     * the current seconds exceed 4600.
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
     * Seconds truncated to int. The value is written to both Settings and the cache, so the next
     * check sees it without reading Settings.
     */
    public void recordShowTime() {
        int showTime = (int) (System.currentTimeMillis() / 1000L);
        Settings.getInstance().setRecommendShowTime(this.wantRecAppId, showTime);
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
        // Goes through getLastShowTime, so this may read Settings and fill the cache.
        sb.append(", lastShowTime=").append(this.getLastShowTime());
        sb.append('}');
        return sb.toString();
    }
}
