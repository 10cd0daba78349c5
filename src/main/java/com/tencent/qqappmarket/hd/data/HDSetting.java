/*
 * Holds the storage-warning and push thresholds as static state, restores them once from the
 * persistent Settings store, and decides whether internal (/data) or external storage is running
 * low. checkLowSpace builds a bitmask from free space: 1 means internal storage is low, 2 means an
 * external warning and 4 means an external clean. Each threshold is a fixed size combined by
 * applyRule with a percentage of capacity. getWarningState then clears bits 1 and 2 when enough
 * warnings were recorded within the gap, and recordSystemWarning and recordExternalWarning keep
 * those counts and timestamps. A JSON object is parsed into an instance by the constructor, and
 * applyStaticSetting copies a fully parsed instance into the statics and persists them.
 */
package com.tencent.qqappmarket.hd.data;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.qq.provider.FileManager;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全下载的setting信息
 */
public class HDSetting {
    //静态数据
    public static boolean installWarningOn = true;
    //定制application监控新安装push消息的拉取间隔
    public static int operationPushGap = 1800;

    /**
     * Fixed part of the /data reserve in bytes; getReservedSize combines it with
     * reservedSystemPercent of the /data capacity using reservedSystemRule.
     */
    private static long reservedSystemSize = 52428800L; //默认50M 50*1024*1024
    private static int reservedSystemPercent = 5;
    /**
     * Volatile so that a rule written by applyStaticSetting is seen by other threads;
     * validateSettings resets values outside 0..2 to 0 (the minimum).
     */
    private static volatile int reservedSystemRule = 2; //0:最小值 1:最大值 2：sum
    //本机data分区总大小
    private static long dataSize = 0L;
    /**
     * After this many internal-storage warnings within reservedWarningGap, getWarningState stops
     * reporting bit 1; validateSettings caps it at 9.
     */
    private static int reservedWarningAppCount = 1; // 告警个数
    /**
     * Seconds; validateSettings raises it to at least 86400, and it is multiplied by 1000 before
     * being compared with millisecond timestamps.
     */
    private static int reservedWarningGap = 86400; //24hour 默认一天

    /**
     * External counterparts of the two values above; they gate bit 2 of the warning state.
     */
    private static int externalWarningCleanCount = 1;
    private static int externalWarningGap = 86400;
    /**
     * External warning threshold: warningSdSize bytes and warningSdPercent of the card capacity,
     * combined through applyRule by warningSdRule.
     */
    private static long warningSdSize = 0L;
    private static int warningSdPercent = 15;
    /**
     * applyRule also accepts 2 (sum), and validateSettings keeps any value from 0 to 2.
     */
    private static int warningSdRule = 1; //0 小的 1 大的

    //垃圾清理的动态参数
    public static boolean rubbishCleanPushOn = true;
    /**
     * Seconds until the next rubbish-clean reminder once the user clicked it; see computeExpiry.
     */
    public static int rubbishCleanGapClick = 172800; //点击的间隔时间 单位：秒 2 * 24 * 3600
    private static int rubbishCleanGapNoClick = 86400; //非点击间隔时间 单位：秒 1 * 24 * 3600
    /**
     * Rubbish-clean threshold for bit 4 of checkLowSpace: bytes and percent of capacity, combined
     * by rubbishCleanSdRule; validateSettings does not clamp these three.
     */
    private static long rubbishCleanSdSize = 0L;
    private static int rubbishCleanSdPercent = 10;
    private static int rubbishCleanSdRule = 1; //0 小的 1 大的

    public static int warningLevel = 0;
    //运行期数据
    private static int systemWarningCount = 0;
    /**
     * Together with systemWarningCount, these are in-memory warning counters that loadSettings
     * restores from Settings and the record methods rewrite.
     */
    private static int externalWarningCount = 0;

    //检查更新推送提醒间隔
    public static int updatePushTime = 201600000;

    //检查更新推荐应用推荐时间间隔
    public static int updatePushRecommendTime = 24 * 3600 * 1000;
    /**
     * Set after the first loadSettings, so later calls skip the Settings reads and keep any
     * in-memory changes.
     */
    private static volatile boolean settingsLoaded = false;

    /**
     * 计算垃圾清理提醒的过期时间
     * @param isClicked 通知是否被点击过
     * @return 过期时间
     */
    public static long computeExpiry(boolean isClicked) {

        // Example: a clicked reminder at time T expires at T + 172800 * 1000 ms, two days later
        // with the default gap; an unclicked one expires at T + 86400000.
        long expiry = System.currentTimeMillis();
        if (!isClicked)
            expiry += rubbishCleanGapNoClick * 1000L;
        else
            expiry += rubbishCleanGapClick * 1000L;

        return expiry;
    }

    /**
     * 从本地设置加载数据
     */
    public static void loadSettings() {
        // Each key falls back to the current in-memory value, so a key that was never stored keeps
        // the compiled default.
        if (!settingsLoaded) {
            systemWarningCount = Settings.getInstance().getInt("HDSetting.iSystemWarning", 0);
            externalWarningCount = Settings.getInstance().getInt("HDSetting.iExternalWaring", 0);
            installWarningOn = Settings.getInstance().getBoolean("HD_INSTALL_WARNING_ON", installWarningOn);
            reservedSystemSize = Settings.getInstance().getLong("RESERVED_SYSTEM_SIZE", reservedSystemSize);
            reservedSystemPercent = Settings.getInstance().getInt("RESERVED_SYSTEM_PERCENT", reservedSystemPercent);
            reservedSystemRule = Settings.getInstance().getInt("RESERVED_SYSTEM_RULE", reservedSystemRule);
            reservedWarningAppCount = Settings.getInstance().getInt("RESERVED_WARNING_TO_REMODE_APP_COUNT",
                    reservedWarningAppCount);
            reservedWarningGap = Settings.getInstance().getInt("RESERVED_WARNING_GAP", reservedWarningGap);
            externalWarningCleanCount = Settings.getInstance().getInt("EXTERNAL_WARNING_TO_CLEAN_COUNT",
                    externalWarningCleanCount);
            externalWarningGap = Settings.getInstance().getInt("EXTERNAL_WARNING_GAP", externalWarningGap);
            warningSdSize = Settings.getInstance().getLong("WARNING_SD_SIZE", warningSdSize);
            warningSdPercent = Settings.getInstance().getInt("WARNING_SD_PERCENT", warningSdPercent);
            warningSdRule = Settings.getInstance().getInt("WARNING_SD_RULE", warningSdRule);
            warningLevel = Settings.getInstance().getInt("WARNING_LEVEL", warningLevel);
            rubbishCleanPushOn = Settings.getInstance().getBoolean("RUBBISH_CLEAN_PUSH_ON", rubbishCleanPushOn);
            rubbishCleanGapClick = Settings.getInstance().getInt("RUBBISH_CLEAN_GAP_CLICK", rubbishCleanGapClick);
            rubbishCleanGapNoClick = Settings.getInstance().getInt("RUBBISH_CLEAN_GAP_NOCLICK",
                    rubbishCleanGapNoClick);
            rubbishCleanSdSize = Settings.getInstance().getLong("RUBBISH_CLEAN_SD_SIZE", rubbishCleanSdSize);
            rubbishCleanSdPercent = Settings.getInstance().getInt("RUBBISH_CLEAN_SD_PERCENT", rubbishCleanSdPercent);
            rubbishCleanSdRule = Settings.getInstance().getInt("RUBBISH_CLEAN_SD_RULE", rubbishCleanSdRule);
            operationPushGap = Settings.getInstance().getInt("OPERATION_PUSH_GAP", operationPushGap);
            updatePushTime = Settings.getInstance().getInt("UPDATE_PUSH_TIME", updatePushTime);
            updatePushRecommendTime = Settings.getInstance().getInt("UPDATE_PUSH_RECOMMEND_TIME",
                    updatePushRecommendTime);
            settingsLoaded = true;
        }
    }

    /**
     * Loads the stored settings if needed, then brings each static value back into its allowed
     * range; getReservedSize calls it before every computation.
     */
    public synchronized static void validateSettings()
    {
        loadSettings();

        // The fallback rule 0 means the smaller of the fixed size and the percentage.
        if (reservedSystemRule < 0 || reservedSystemRule > 2) {
            if (Global.isDevStatus()) {
                Log.w("hd.dev", "checkAndModify  RESERVED_SYSTEM_RULE  illegal");
            }
            reservedSystemRule = 0;
        }

        // Only negative sizes are replaced; zero is kept, and under rule 0 it makes the reserve 0.
        if (reservedSystemSize < 0) {
            if (Global.isDevStatus()) {
                Log.w("hd.dev", "checkAndModify  RESERVED_SYSTEM_SIZE <= 0");
            }
            reservedSystemSize = 52428800L;
        }

        // The accepted range is 1..50; anything else becomes 3, not the field's initial 5.
        if (reservedSystemPercent <= 0 || reservedSystemPercent > 50) {
            reservedSystemPercent = 3;
        }

        // dataSize starts at 0 and is measured once from the total size of /data; for example,
        // 8388608 blocks of 4096 bytes give 34359738368 bytes.
        if (dataSize <= 0) {
            StatFs stat = new StatFs("/data");
            dataSize = (long) stat.getBlockCount() * stat.getBlockSize();
        }

        // Counts are only capped from above; a zero or negative limit passes through, so
        // getWarningState's count test is true at once.
        if (reservedWarningAppCount > 9) {
            reservedWarningAppCount = 9;
        }

        if (reservedWarningGap < 86400) {
            reservedWarningGap = 86400;
        }

        // Negative sizes fall back to 500 MiB.
        if (warningSdSize < 0) {
            warningSdSize = 500 * 1024 * 1024L;
        }

        // Unlike reservedSystemPercent, 0 is allowed here; out-of-range values become 10.
        if (warningSdPercent < 0 || warningSdPercent > 50) {
            warningSdPercent = 10;
        }
        if (warningSdRule < 0 || warningSdRule > 2) {
            warningSdRule = 0;
        }

        if (externalWarningCleanCount > 9) {
            externalWarningCleanCount = 9;
        }

        if (externalWarningGap < 86400) {
            externalWarningGap = 86400;
        }

        // Push gap in seconds, kept at 1800 (30 minutes) or more.
        if (operationPushGap < 1800) {
            operationPushGap = 1800;
        }

    }

    /**
     * 调入策略计算
     * @param s1 固定大小
     * @param s2 计算获取的
     * @param m 模式
     */
    public static long applyRule(long s1, long s2, int m) {
        if (Global.isDevStatus() == true) {
            Log.w("hd.dev", "compute " + s1 + ":" + s2 + "?" + m);
        }
        // Rule 0 returns the smaller, 1 the larger and 2 the sum of s1 and s2; any other m returns
        // s1 unchanged. Example: s1 = 52428800, s2 = 1717986918 with m = 2 gives 1770415718.
        if (m == 0) {
            s1 = (s2 > s1) ? s1 : s2;
        } else if (m == 1) {
            s1 = (s2 > s1) ? s2 : s1;
        } else if (m == 2) {
            s1 += s2;
        }
        return s1;
    }

    public synchronized static long getReservedSize() {
        validateSettings();
        // Multiplying before dividing keeps the fraction; example: 34359738368 bytes at 5 percent
        // gives 1717986918, and the default sum rule with a 50 MiB fixed size makes the reserve
        // 1770415718 bytes.
        long t = dataSize * reservedSystemPercent / 100L;
        return applyRule(reservedSystemSize, t, reservedSystemRule);
    }

    /**
     * 获取当前告警状态
     * @return 空间信息
     */
    public static int getWarningState() {
        int state = 0;
        // checkLowSpace runs first, and through getReservedSize it also loads the stored counters
        // compared below.
        state = checkLowSpace();

        if (state != 0) {
            long curT = System.currentTimeMillis();
            // Bit 1 is known to be set, so decrementing clears exactly that bit. Example: count 1,
            // limit 1, last warning 3 hours ago, gap 86400 s, so the bit is cleared. Bit 4 is
            // never cleared here.
            if ((state & 0x0001) != 0) {
                long last = Settings.getInstance().getLong("HDSetting.lmLastSystemWarning", 0L);
                if ((systemWarningCount >= reservedWarningAppCount)
                        && ((curT - last) < (reservedWarningGap * 1000L))) {
                    //system没空间，且告警次数满足要求，且没有超过保护时间
                    state--;
                }
            }

            // Same suppression for bit 2, using the external count, limit and gap; subtracting 2
            // clears only that bit.
            if ((state & 0x0002) != 0) {
                long last = Settings.getInstance().getLong("HDSetting.lmLastExternalWarning", 0L);
                if ((externalWarningCount >= externalWarningCleanCount)
                        && ((curT - last) < (externalWarningGap * 1000L))) {
                    //外存没空间，且告警次数满足要求，没有超过保护时间
                    state -= 2;
                }
            }
        }
        return state;
    }

    /**
     * 记录内置空间告警次数
     */
    public static void recordSystemWarning() {
        // If the previous warning falls within the gap the count grows, otherwise it restarts at
        // 1; the stored time is updated on every call, so the gap is measured from the latest
        // warning.
        long now = System.currentTimeMillis();
        if ((now - Settings.getInstance().getLong("HDSetting.lmLastSystemWarning", 0L)) < (reservedWarningGap * 1000L)) {
            systemWarningCount++;
            Settings.getInstance().putValue("HDSetting.iSystemWarning", systemWarningCount);
        } else {
            systemWarningCount = 1;
            Settings.getInstance().putValue("HDSetting.iSystemWarning", systemWarningCount);
        }
        Settings.getInstance().putValue("HDSetting.lmLastSystemWarning", now);
    }

    /**
     * 记录外存告警次数
     */
    public static void recordExternalWarning() {
        // Same counting as recordSystemWarning, applied to the external counter and timestamp that
        // getWarningState checks for bit 2.
        long now = System.currentTimeMillis();
        if ((now - Settings.getInstance().getLong("HDSetting.lmLastExternalWarning", 0L)) < (externalWarningGap * 1000L)) {
            externalWarningCount++;
            Settings.getInstance().putValue("HDSetting.iExternalWaring", externalWarningCount);
        } else {
            externalWarningCount = 1;
            Settings.getInstance().putValue("HDSetting.iExternalWaring", externalWarningCount);
        }
        Settings.getInstance().putValue("HDSetting.lmLastExternalWarning", now);
    }

    /**
     * 检查当前内置存储和外存空间是否满足安全下载
     * @return 空间不足标记 1:内置存储 2:外存告警 4:外存清理
     */
    public static int checkLowSpace() {
        int state = 0;
        // Called first so that settings are loaded and clamped before the warningSd values below
        // are read.
        long rSystem = getReservedSize();

        StatFs stat = new StatFs("/data");
        // Free bytes on /data; bit 1 is set when this is below the reserve.
        long avbSystemSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        if (Global.isDevStatus() == true) {
            Log.w("hd.dev", "avbSystemSize:" + avbSystemSize + " [rSystem]:" + rSystem);
        }

        if (avbSystemSize < rSystem) {
            state = 1;
        }

        // FileManager's search is used only when the platform returns no directory; if neither
        // finds one, only bit 1 can be set.
        File sd = Environment.getExternalStorageDirectory();
        if (sd == null) {
            String sdcardPath = FileManager.findExternalSdCard();
            if (sdcardPath != null) {
                sd = new File(sdcardPath);
            }
        }
        //判断外存
        if (sd != null) {
            stat = new StatFs(sd.getAbsolutePath());

            long avbSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            long tSize = (long) stat.getBlockCount() * stat.getBlockSize();
            // Example with defaults (size 0, 15 percent, rule 1 = larger): a 17179869184-byte card
            // gives a threshold of 2576980377 bytes, so 2147483648 free bytes set bit 2.
            tSize = tSize * warningSdPercent / 100;
            tSize = applyRule(warningSdSize, tSize, warningSdRule);

            //剩余空间小 tSize  标记当前外存状态不足，安装的时候ui询问用户是否安装
            if (avbSize >= 0 && avbSize < tSize) {
                state += 2;
            }

            //获取的百分比
            long cleanSize = (long) stat.getBlockCount() * stat.getBlockSize();
            // The same capacity with the rubbish-clean defaults (10 percent, rule 1) gives
            // 1717986918 bytes, so 2147483648 free bytes leave bit 4 clear.
            cleanSize = cleanSize * rubbishCleanSdPercent / 100;
            cleanSize = applyRule(rubbishCleanSdSize, cleanSize, rubbishCleanSdRule);

            //剩余空间小 cleanSize 标记当前外存状态不足 推送清理空间的push  外存空间不足。点击推荐的应用，手机管家，并引到解决空间不足面板
            if (avbSize >= 0 && avbSize < cleanSize) {
                state += 4;
            }

            if (Global.isDevStatus() == true) {
                Log.w("hd.dev", "avbSize:" + avbSize + " [tSize]:" + tSize);
            }
        }

        // Bits are added independently, so the result lies between 0 and 7.
        return state;
    }

    /**
     * 安全下载信息
     */
    public HDSetting(JSONObject json) {
        // Instance field initializers run before this body, so every cfg field starts at its
        // default. A missing or unconvertible key throws JSONException, which is swallowed; the
        // fields read before it keep their new values.
        try {
            cfgInstallWarningOn = json.getBoolean("HD_INSTALL_WARNING_ON");
            cfgWarningLevel = json.getInt("WARNING_LEVEL");
            cfgReservedSystemSize = json.getLong("RESERVED_SYSTEM_SIZE");
            cfgReservedSystemPercent = json.getInt("RESERVED_SYSTEM_PERCENT");
            cfgReservedSystemRule = json.getInt("RESERVED_SYSTEM_RULE");
            //动态参数需要读配置参数
            cfgReservedWarningAppCount = json.getInt("RESERVED_WARNING_TO_REMODE_APP_COUNT");
            cfgReservedWarningGap = json.getInt("RESERVED_WARNING_GAP");
            cfgExternalWarningCleanCount = json.getInt("EXTERNAL_WARNING_TO_CLEAN_COUNT");
            cfgExternalWarningGap = json.getInt("EXTERNAL_WARNING_GAP");
            cfgWarningSdSize = json.getLong("WARNING_SD_SIZE");
            cfgWarningSdPercent = json.getInt("WARNING_SD_PERCENT");
            cfgWarningSdRule = json.getInt("WARNING_SD_RULE");
            // parsed becomes true only when every key above was read, and applyStaticSetting
            // ignores the object otherwise. A failure among the rubbish-clean keys below still
            // leaves parsed true, and the remaining fields keep their defaults.
            parsed = true;

            cfgRubbishCleanPushOn = json.getBoolean("RUBBISH_CLEAN_PUSH_ON");
            cfgRubbishCleanGapClick = json.getInt("RUBBISH_CLEAN_GAP_CLICK");
            cfgRubbishCleanGapNoClick = json.getInt("RUBBISH_CLEAN_GAP_NOCLICK");
            cfgRubbishCleanSdSize = json.getLong("RUBBISH_CLEAN_SD_SIZE");
            cfgRubbishCleanSdPercent = json.getInt("RUBBISH_CLEAN_SD_PERCENT");
            cfgRubbishCleanSdRule = json.getInt("RUBBISH_CLEAN_SD_RULE");

            // These three statics are written directly, so they change as soon as an object is
            // built, whether or not applyStaticSetting runs.
            operationPushGap = json.getInt("OPERATION_PUSH_GAP");
            updatePushTime = json.getInt("UPDATE_PUSH_TIME");
            updatePushRecommendTime = json.getInt("UPDATE_PUSH_RECOMMEND_TIME");
        } catch (JSONException e) {
        }
    }

    //config
    public boolean parsed = false;
    public boolean cfgInstallWarningOn = true;
    public int cfgWarningLevel = 0;
    private long cfgReservedSystemSize = 80 * 1024 * 1024L;
    private int cfgReservedSystemPercent = 3;
    private int cfgReservedSystemRule = 0; //0:最小值 1:最大值 2：sum

    private int cfgReservedWarningAppCount = 1; // 告警个数
    private int cfgReservedWarningGap = 24 * 3600; //24hour 默认一天

    private int cfgExternalWarningCleanCount = 1;
    /**
     * The default gap is 1 second; validateSettings raises it to 86400 after it is applied.
     */
    private int cfgExternalWarningGap = 1;

    private long cfgWarningSdSize = 500 * 1024 * 1024L;
    private int cfgWarningSdPercent = 10;
    private int cfgWarningSdRule = 0; //0 小的 1 大的

    //垃圾清理的动态参数
    public boolean cfgRubbishCleanPushOn = true;
    /**
     * These defaults copy the current static rubbish-clean values at construction, so a missing
     * key leaves the applied value unchanged.
     */
    public int cfgRubbishCleanGapClick = rubbishCleanGapClick;
    public int cfgRubbishCleanGapNoClick = rubbishCleanGapNoClick;
    public long cfgRubbishCleanSdSize = rubbishCleanSdSize;
    public int cfgRubbishCleanSdPercent = rubbishCleanSdPercent;
    public int cfgRubbishCleanSdRule = rubbishCleanSdRule; //0 小的 1 大的

    /**
     * 更新安全下载的静态数据
     */
    public synchronized static void applyStaticSetting(HDSetting hdStatic) {
        // Does nothing for null or a partially parsed object. Otherwise it copies each cfg value
        // into the statics and writes it to Settings under the keys loadSettings reads; no range
        // check happens here, which is left to the next validateSettings.
        if (hdStatic != null) {
            if (hdStatic.parsed) {

                if (Global.isDevStatus() == true) {
                    Log.w("hd.dev", "setStaticSetting...");
                }
                installWarningOn = hdStatic.cfgInstallWarningOn;
                warningLevel = hdStatic.cfgWarningLevel;
                warningSdPercent = hdStatic.cfgWarningSdPercent;
                warningSdRule = hdStatic.cfgWarningSdRule;
                warningSdSize = hdStatic.cfgWarningSdSize;
                externalWarningGap = hdStatic.cfgExternalWarningGap;
                externalWarningCleanCount = hdStatic.cfgExternalWarningCleanCount;
                reservedSystemPercent = hdStatic.cfgReservedSystemPercent;
                reservedSystemSize = hdStatic.cfgReservedSystemSize;
                reservedSystemRule = hdStatic.cfgReservedSystemRule;
                reservedWarningGap = hdStatic.cfgReservedWarningGap;
                reservedWarningAppCount = hdStatic.cfgReservedWarningAppCount;

                if (Global.isDevStatus() == true) {
                    Log.w("hd.dev", "WARNING_SD_PERCENT:" + warningSdPercent);
                    Log.w("hd.dev", "WARNING_SD_RULE:" + warningSdRule);
                    Log.w("hd.dev", "WARNING_SD_SIZE:" + warningSdSize);
                    Log.w("hd.dev", "EXTERNAL_WARNING_GAP:" + externalWarningGap);
                    Log.w("hd.dev", "EXTERNAL_WARNING_TO_CLEAN_COUNT:"
                            + externalWarningCleanCount);
                    Log.w("hd.dev", "RESERVED_SYSTEM_PERCENT:" + reservedSystemPercent);
                    Log.w("hd.dev", "RESERVED_SYSTEM_SIZE:" + reservedSystemSize);
                    Log.w("hd.dev", "RESERVED_SYSTEM_RULE:" + reservedSystemRule);
                    Log.w("hd.dev", "RESERVED_WARNING_GAP:" + reservedWarningGap);
                    Log.w("hd.dev", "RESERVED_WARNING_TO_REMODE_APP_COUNT:"
                            + reservedWarningAppCount);
                }

                Settings.getInstance().putValue("HD_INSTALL_WARNING_ON", installWarningOn);
                Settings.getInstance().putValue("WARNING_LEVEL", warningLevel);
                Settings.getInstance().putValue("RESERVED_SYSTEM_SIZE", reservedSystemSize);
                Settings.getInstance().putValue("RESERVED_SYSTEM_PERCENT", reservedSystemPercent);
                Settings.getInstance().putValue("RESERVED_SYSTEM_RULE", reservedSystemRule);
                Settings.getInstance().putValue("RESERVED_WARNING_TO_REMODE_APP_COUNT", reservedWarningAppCount);
                Settings.getInstance().putValue("RESERVED_WARNING_GAP", reservedWarningGap);
                Settings.getInstance().putValue("EXTERNAL_WARNING_TO_CLEAN_COUNT", externalWarningCleanCount);
                Settings.getInstance().putValue("EXTERNAL_WARNING_GAP", externalWarningGap);

                Settings.getInstance().putValue("WARNING_SD_SIZE", warningSdSize);
                Settings.getInstance().putValue("WARNING_SD_PERCENT", warningSdPercent);
                Settings.getInstance().putValue("WARNING_SD_RULE", warningSdRule);

                rubbishCleanPushOn = hdStatic.cfgRubbishCleanPushOn;
                rubbishCleanGapClick = hdStatic.cfgRubbishCleanGapClick;
                rubbishCleanGapNoClick = hdStatic.cfgRubbishCleanGapNoClick;
                rubbishCleanSdPercent = hdStatic.cfgRubbishCleanSdPercent;
                rubbishCleanSdSize = hdStatic.cfgRubbishCleanSdSize;
                rubbishCleanSdRule = hdStatic.cfgRubbishCleanSdRule;
                Settings.getInstance().putValue("RUBBISH_CLEAN_PUSH_ON", rubbishCleanPushOn);
                Settings.getInstance().putValue("RUBBISH_CLEAN_GAP_CLICK", rubbishCleanGapClick);
                Settings.getInstance().putValue("RUBBISH_CLEAN_GAP_NOCLICK", rubbishCleanGapNoClick);
                Settings.getInstance().putValue("RUBBISH_CLEAN_SD_PERCENT", rubbishCleanSdPercent);
                Settings.getInstance().putValue("RUBBISH_CLEAN_SD_SIZE", rubbishCleanSdSize);
                Settings.getInstance().putValue("RUBBISH_CLEAN_SD_RULE", rubbishCleanSdRule);

                // The constructor already set these three; here they are only persisted.
                Settings.getInstance().putValue("OPERATION_PUSH_GAP", operationPushGap);
                Settings.getInstance().putValue("UPDATE_PUSH_TIME", updatePushTime);
                Settings.getInstance().putValue("UPDATE_PUSH_RECOMMEND_TIME", updatePushRecommendTime);
            }
        }
    }
}
