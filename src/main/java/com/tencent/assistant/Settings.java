/*
 * A process-wide key-value settings store backed by AstSettingTable, with a ConcurrentHashMap of
 * strings that is filled once when the singleton is built and used for reads. Typed getters join
 * group and key as group_key, look that up through getValue, and parse either the cached text or
 * the stringified default. The single-argument forms use an empty group, so their cache key starts
 * with an underscore. putValue writes the cache first and then updates or inserts the table row.
 * Blob settings bypass the cache, and the wise-download methods map a switch type to one of three
 * key families.
 */
package com.tencent.assistant;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.AstSettingTable;

import java.util.concurrent.ConcurrentHashMap;

public class Settings
{

    /**
     * Every value is kept as text. String.valueOf never yields null, so the map, which rejects
     * null values, accepts each put.
     */
    private ConcurrentHashMap<String, String> cache;
    private AstSettingTable table;
    private static volatile Settings instance;

    private Settings()
    {
        cache = new ConcurrentHashMap();
        // The table must exist before loadCache runs, because loading reads through it.
        table = new AstSettingTable(AstApp.getInstanceBlocking());
        loadCache();
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance and load the cache
     * once.
     */
    public static synchronized Settings getInstance()
    {
        if (instance == null)
            instance = new Settings();
        return instance;
    }

    public void loadCache()
    {
        // Called by the constructor; being public, it can also be called again later.
        table.loadAll(cache);
    }

    /**
     * Only a stored value of "true", in any case, yields true. Any other stored text yields false,
     * regardless of defaultValue.
     */
    public boolean getBoolean(String group, String key, boolean defaultValue)
    {
        // When the key is absent, the default becomes the text "true" or "false" and is parsed
        // straight back, so it returns unchanged. Example: getBoolean("x", true) with no "_x"
        // entry yields true.
        return Boolean.parseBoolean(getValue((new StringBuilder()).append(group).append("_").append(key).toString(), Boolean.valueOf(defaultValue)));
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        // An empty group makes the cache key "_" plus key, and putValue(key, value) builds the
        // same form, so paired calls match.
        return getBoolean("", key, defaultValue);
    }

    public int getInt(String group, String key, int defaultValue)
    {
        // Integer.valueOf throws NumberFormatException when the stored text is not a decimal int,
        // for example "abc" or "3000000000"; the default always parses back.
        return Integer.valueOf(getValue((new StringBuilder()).append(group).append("_").append(key).toString(), Integer.valueOf(defaultValue))).intValue();
    }

    public int getInt(String key, int defaultValue)
    {
        return getInt("", key, defaultValue);
    }

    public byte getByte(String group, String key, byte defaultValue)
    {
        // The stored text must parse as a byte from -128 to 127; "200" throws
        // NumberFormatException.
        return Byte.valueOf(getValue((new StringBuilder()).append(group).append("_").append(key).toString(), Byte.valueOf(defaultValue))).byteValue();
    }

    public byte getByte(String key, byte defaultValue)
    {
        return getByte("", key, defaultValue);
    }

    public long getLong(String group, String key, long defaultValue)
    {
        // Stored text outside the long range, or non-numeric text, throws NumberFormatException.
        return Long.valueOf(getValue((new StringBuilder()).append(group).append("_").append(key).toString(), Long.valueOf(defaultValue))).longValue();
    }

    public long getLong(String key, long defaultValue)
    {
        return getLong("", key, defaultValue);
    }

    public String getString(String group, String key, String defaultValue)
    {
        // A null default reaches getValue as an Object and comes back as the text "null".
        return getValue((new StringBuilder()).append(group).append("_").append(key).toString(), defaultValue);
    }

    public String getString(String key, String defaultValue)
    {
        return getString("", key, defaultValue);
    }

    public String getValue(String key, Object defaultValue)
    {
        // Only absent keys fall back to the default, which is turned into text so every typed
        // getter parses a single form.
        if (cache.containsKey(key))
            return cache.get(key);
        else
            return String.valueOf(defaultValue);
    }

    public boolean putValue(String group, String key, Object value)
    {
        // The cache is written before the table, so readers see the new value even if both table
        // writes report failure.
        cache.put((new StringBuilder()).append(group).append("_").append(key).toString(), String.valueOf(value));
        // A successful update makes this return false; only when updateValue reports false does
        // the insert's outcome become the result. So true means the insert path ran and succeeded.
        if (!table.updateValue(group, key, String.valueOf(value)))
            return table.insertValue(group, key, String.valueOf(value));
        else
            return false;
    }

    public boolean putValue(String key, Object value)
    {
        return putValue("", key, value);
    }

    public String getChannelId()
    {
        // Returns "NA" when nothing is stored under "_channel_id".
        return getString("channel_id", "NA");
    }

    public void setChannelId(String channelId)
    {
        putValue("channel_id", channelId);
    }

    public int getServerAddress()
    {
        return getInt("server_address", 0);
    }

    public void setServerAddress(int address)
    {
        putValue("server_address", Integer.valueOf(address));
    }

    /**
     * When set (e.g. "http://127.0.0.1:8080"), every server address the app uses points there.
     */
    public String getServerUrl()
    {
        // A run may give it at start as the system property server_url.
        return getString("server_url", System.getProperty("server_url", ""));
    }

    public void setServerUrl(String url)
    {
        putValue("server_url", url);
    }

    public String getVersionCode()
    {
        // A fixed text that is never read from or written to storage.
        return "530";
    }

    public boolean isApkDownloadPending()
    {
        // True until has_download_apk is stored as true. isApkNotDownloaded writes exactly that,
        // and the cache makes this false at once.
        return !getBoolean("has_download_apk", false);
    }

    // Stores the downloaded flag and returns the negated result of the write
    public boolean isApkNotDownloaded()
    {
        // Trace: if updateValue reports false and insertValue true, putValue gives true and this
        // returns false; if updateValue reports true, this returns true.
        return !putValue("has_download_apk", Boolean.valueOf(true));
    }

    public boolean isRequestRootPermission()
    {
        return getBoolean("request_root_permission", false);
    }

    public boolean setRequestRootPermission(boolean value)
    {
        return putValue("request_root_permission", Boolean.valueOf(value));
    }

    public void setRootStatus(com.tencent.assistant.AppConst.ROOT_STATUS status)
    {
        // Stores the enum position, so getRootStatus depends on the constant order staying fixed.
        putValue("root", Integer.valueOf(status.ordinal()));
    }

    public boolean isRequestAutoDelPackage()
    {
        // Defaults to true when nothing is stored, unlike most flags here.
        return getBoolean("request_auto_del_package", true);
    }

    public boolean setRequestAutoDelPackage(boolean value)
    {
        return putValue("request_auto_del_package", Boolean.valueOf(value));
    }

    public com.tencent.assistant.AppConst.ROOT_STATUS getRootStatus()
    {
        int ordinal = getInt("root", 0);
        // The stored ordinal indexes values() directly, so reordering the constants changes what
        // saved values mean. An ordinal outside the array throws ArrayIndexOutOfBoundsException,
        // and with nothing stored, index 0 gives the first constant.
        return com.tencent.assistant.AppConst.ROOT_STATUS.values()[ordinal];
    }

    public boolean isShowThumbnail()
    {
        return getBoolean("show_thumbnail", false);
    }

    public boolean setShowThumbnail(boolean value)
    {
        return putValue("show_thumbnail", Boolean.valueOf(value));
    }

    public boolean isSoftwareUpdatePrompt()
    {
        return getBoolean("software_update_prompt", true);
    }

    public boolean setSoftwareUpdatePrompt(boolean value)
    {
        return putValue("software_update_prompt", Boolean.valueOf(value));
    }

    public boolean isRecommendMessagePushPrompt()
    {
        return getBoolean("recommend_message_push_prompt", true);
    }

    public boolean setRecommendMessagePushPrompt(boolean value)
    {
        return putValue("recommend_message_push_prompt", Boolean.valueOf(value));
    }

    public boolean isPhoneManagerPushPrompt()
    {
        return getBoolean("phone_manager_push_prompt", true);
    }

    public boolean setPhoneManagerPushPrompt(boolean value)
    {
        return putValue("phone_manager_push_prompt", Boolean.valueOf(value));
    }

    public long getUnionData(byte type)
    {
        // The key embeds the byte in decimal: type 3 gives "union_data_3", which is cached as
        // "_union_data_3", and type -1 gives "union_data_-1". Returns -1 when absent.
        return getLong((new StringBuilder()).append("union_data_").append(type).toString(), -1L);
    }

    public void setUnionData(byte type, long value)
    {
        putValue((new StringBuilder()).append("union_data_").append(type).toString(), Long.valueOf(value));
    }

    public int getReportSize(byte type)
    {
        // Each type keeps its own size; 100 when none is stored for that type.
        return getInt((new StringBuilder()).append("report_size_").append(type).toString(), 100);
    }

    public void setReportSize(byte type, int size)
    {
        putValue((new StringBuilder()).append("report_size_").append(type).toString(), Integer.valueOf(size));
    }

    public int getStReportInterval()
    {
        return getInt("ST_report_interval", 3600);
    }

    public void setStReportInterval(int interval)
    {
        putValue("ST_report_interval", Integer.valueOf(interval));
    }

    public byte getReportNetType(byte type)
    {
        // Falls back to 7 for any type without a stored value.
        return getByte((new StringBuilder()).append("report_netType_").append(type).toString(), (byte)7);
    }

    public void setReportNetType(byte type, byte netType)
    {
        putValue((new StringBuilder()).append("report_netType_").append(type).toString(), Byte.valueOf(netType));
    }

    public int getSocketBuffer(byte type)
    {
        return getInt((new StringBuilder()).append("socket_buffer_").append(type).toString(), -1);
    }

    public void setSocketBuffer(byte type, int size)
    {
        putValue((new StringBuilder()).append("socket_buffer_").append(type).toString(), Integer.valueOf(size));
    }

    public int getSaveLength(byte type)
    {
        return getInt((new StringBuilder()).append("save_length_").append(type).toString(), -1);
    }

    public void setSaveLength(byte type, int length)
    {
        putValue((new StringBuilder()).append("save_length_").append(type).toString(), Integer.valueOf(length));
    }

    public int getNotifyLength(byte type)
    {
        return getInt((new StringBuilder()).append("notify_length_").append(type).toString(), -1);
    }

    public void setNotifyLength(byte type, int length)
    {
        putValue((new StringBuilder()).append("notify_length_").append(type).toString(), Integer.valueOf(length));
    }

    public boolean isOldReceiverDisabled()
    {
        return getBoolean("old_receiver_disabled", false);
    }

    public void setOldReceiverDisabled(boolean value)
    {
        putValue("old_receiver_disabled", Boolean.valueOf(value));
    }

    public boolean isKeyExistContinueDownload()
    {
        return getBoolean("key_exist_continue_download", true);
    }

    public void setKeyExistContinueDownload(boolean value)
    {
        putValue("key_exist_continue_download", Boolean.valueOf(value));
    }

    public void setLastRefreshTime(long time)
    {
        putValue("key_last_refresh_time", Long.valueOf(time));
    }

    public void setWebviewConfigJson(String json)
    {
        putValue("key_webview_config_json", json);
    }

    public String getWebviewConfigJson()
    {
        return getString("key_webview_config_json", "");
    }

    public void setServerTimeOffset(long offset)
    {
        putValue("key_server_time_offset", Long.valueOf(offset));
    }

    public long getServerTimeOffset()
    {
        return getLong("key_server_time_offset", 0L);
    }

    public String getWiseShowSwitchKey(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType)
    {
        String key = null;
        // UPDATE and NEW_DOWNLOAD each map to a key. Any other type, or null, leaves the key null,
        // which each wise method below treats as nothing to read or write.
        if (switchType == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE)
            key = "key_wise_update_show_switch";
        else
        if (switchType == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD)
            key = "key_wise_new_download_show_switch";
        return key;
    }

    public String getWiseControlSwitchKey(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType)
    {
        String key = null;
        if (switchType == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE)
            key = "key_wised_update_control_switch";
        else
        if (switchType == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD)
            key = "key_wised_new_download_control_switch";
        return key;
    }

    public String getWiseSwitchSentToServerKey(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType)
    {
        String key = null;
        if (switchType == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE)
            key = "key_is_wise_update_switch_2_server";
        else
        if (switchType == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD)
            key = "key_is_wise_new_download_switch_2_server";
        return key;
    }

    public boolean isWiseShowSwitchOn(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType)
    {
        String key = getWiseShowSwitchKey(switchType);
        // An unsupported type reads as off; for a supported type, an unset switch reads as on.
        if (key == null)
            return false;
        else
            return getBoolean(key, true);
    }

    public boolean setWiseShowSwitch(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType, boolean on)
    {
        boolean result = false;
        String key = getWiseShowSwitchKey(switchType);
        if (key != null)
        {
            // Reads the control mode with default 0, while isWiseControlEnabled reads the same key
            // with default 1.
            int mode = getInt(getWiseControlSwitchKey(switchType), 0);
            // Modes 0 and 1 follow the show switch, with on giving 1 and off giving 0; mode 2, or
            // any other stored number, is kept. Example: control 2 with on=false keeps 2, and only
            // the show switch becomes false.
            if (mode == 0 || mode == 1)
            {
                int newMode;
                if (on)
                    newMode = 1;
                else
                    newMode = 0;
                putValue(getWiseControlSwitchKey(switchType), Integer.valueOf(newMode));
            }
            // The result reflects only the show-switch write, not the control-mode write above.
            result = putValue(key, Boolean.valueOf(on));
        }
        return result;
    }

    public boolean isWiseSwitchSentToServer(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType)
    {
        String key = getWiseSwitchSentToServerKey(switchType);
        // An unsupported type reads as false; an unset flag for a supported type reads as true.
        if (key == null)
            return false;
        else
            return getBoolean(key, true);
    }

    public boolean setWiseSwitchSentToServer(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType, boolean sent)
    {
        String key = getWiseSwitchSentToServerKey(switchType);
        if (key == null)
            return false;
        else
            return putValue(key, Boolean.valueOf(sent));
    }

    public boolean isWiseControlEnabled(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType)
    {
        String key = getWiseControlSwitchKey(switchType);
        // Enabled only for mode 1. With nothing stored this counts as 1 and returns true, while a
        // stored 0 or 2 returns false.
        if (key != null)
            return getInt(key, 1) == 1;
        else
            return false;
    }

    public void setWiseControlMode(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE switchType, int mode)
    {
        String key = getWiseControlSwitchKey(switchType);
        // Modes outside 0 to 2, and unsupported types, change nothing.
        if (key != null && (mode == 0 || mode == 1 || mode == 2))
        {
            // For 0 or 1, the show switch is written first. That also writes the control key, and
            // the next line writes mode again.
            if (mode == 0 || mode == 1)
                setWiseShowSwitch(switchType, mode == 1);
            // Mode 2 reaches only this write, so the show switch keeps its value.
            putValue(key, Integer.valueOf(mode));
        }
    }

    public boolean setWiseDownloadServiceStarted(boolean value)
    {
        return putValue("key_is_wise_download_service_started", Boolean.valueOf(value));
    }

    public boolean isAutoDownloadTipsShown()
    {
        return getBoolean("key_is_auto_download_tips_show", false);
    }

    public boolean setAutoDownloadTipsShown(boolean value)
    {
        return putValue("key_is_auto_download_tips_show", Boolean.valueOf(value));
    }

    public long getYingYongBaoLatestLaunchedTime()
    {
        return getLong("key_ying_yong_bao_latest_launched_time", 0L);
    }

    public boolean setRecDownloadLastTime(long l, int i)
    {
        // l becomes part of the key and i is the stored value: l=42, i=5 stores 5 under
        // "key_rec_download_last_time_42", cached with a leading "_".
        return putValue((new StringBuilder()).append("key_rec_download_last_time_").append(l).toString(), Integer.valueOf(i));
    }

    public int getRecDownloadLastTime(long l)
    {
        // Returns 0 when nothing is stored for that l.
        return getInt((new StringBuilder()).append("key_rec_download_last_time_").append(l).toString(), 0);
    }

    public byte[] getRecDownloadConfig()
    {
        // Blobs are never cached, so each call reads the table under an empty group.
        return table.getBlob("", "key_rec_download_config");
    }

    public void setRecDownloadConfig(byte config[])
    {
        // Updates first and inserts only when the update reports false; the string cache is not
        // touched.
        if (!table.updateBlob("", "key_rec_download_config", "", config))
            table.insertBlob("", "key_rec_download_config", "", config);
    }

    public void setRubbishShortCutSwitch(boolean value)
    {
        putValue("key_rubbish_short_cut_switch", Boolean.valueOf(value));
    }

    public int getWiseUploadDiffRelatedFile()
    {
        return getInt("key_wise_upload_diff_related_file", 0);
    }

    public void setWiseUploadDiffRelatedFile(int value)
    {
        putValue("key_wise_upload_diff_related_file", Integer.valueOf(value));
    }

    public String getSelfUpdateExitInfo()
    {
        return getString("key_self_update_exit_info", "");
    }

    public void setSelfUpdateExitInfo(String info)
    {
        putValue("key_self_update_exit_info", info);
    }

    public String getSelfUpdatePopInfo()
    {
        return getString("key_self_update_pop_info", "");
    }

    public void setSelfUpdatePopInfo(String info)
    {
        putValue("key_self_update_pop_info", info);
    }

    public void setUpdatePushTime(long time)
    {
        putValue("update_push_time", Long.valueOf(time));
    }

    public long getUpdatePushTime()
    {
        return getLong("update_push_time", 0L);
    }

    public void setInstallClick()
    {
        putValue("INSTALL_CLICK", Boolean.valueOf(true));
    }

    public boolean isInstallClick()
    {
        // Reads false until setInstallClick has stored true.
        return getBoolean("INSTALL_CLICK", false);
    }

    public void setIgnoredByUser()
    {
        putValue("is_ignore_by_user", Boolean.valueOf(true));
    }

    public boolean isIgnoredByUser()
    {
        // Reads false until setIgnoredByUser has stored true.
        return getBoolean("is_ignore_by_user", false);
    }

    public void setLoadUpdateInfo(boolean value)
    {
        putValue("LOAD_UPDATE_INFO", Boolean.valueOf(value));
    }

    public boolean isLoadUpdateInfo()
    {
        return getBoolean("LOAD_UPDATE_INFO", false);
    }

    public void setInstalledNecessaryShowTimes(int times)
    {
        putValue("installed_necessary_show_times", Integer.valueOf(times));
    }

    public int getInstalledNecessaryShowTimes()
    {
        // 0 when no count has been stored.
        return getInt("installed_necessary_show_times", 0);
    }

    public boolean isPermanentRootAvailable()
    {
        return getBoolean("KEY_PERMANENT_ROOT_AVALIABLE", false);
    }

    public void setUsbDialogShowTime(long time)
    {
        putValue("USB_DIALOG_SHOW_TIME", Long.valueOf(time));
    }

    public long getUsbDialogShowTime()
    {
        // 0 when no time has been recorded.
        return getLong("USB_DIALOG_SHOW_TIME", 0L);
    }

    public boolean setPrivacyProtectShow(boolean value)
    {
        return putValue("is_privacy_protect_show", Boolean.valueOf(value));
    }

    public boolean isPrivacyProtectShow()
    {
        // False until setPrivacyProtectShow stores true.
        return getBoolean("is_privacy_protect_show", false);
    }

}
