package com.tencent.assistant;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.AstSettingTable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key/value settings. Reads come from the in-memory cache filled at construction;
 * writes go to both the cache and AstSettingTable.
 */
public class Settings
{

    /**
     * Keys are "group_key". Single-argument accessors use an empty group, so "channel_id" is
     * stored as "_channel_id".
     */
    private ConcurrentHashMap<String, String> cache;
    private AstSettingTable table;
    private static volatile Settings instance;

    /**
     * Private so that getInstance is the only way to build it. Construction loads every stored row
     * into the cache before first use.
     */
    private Settings()
    {
        cache = new ConcurrentHashMap();
        table = new AstSettingTable(AstApp.getInstanceBlocking());
        loadCache();
    }

    /**
     * Synchronized, so concurrent first calls create one instance and one table load only.
     */
    public static synchronized Settings getInstance()
    {
        if (instance == null)
            instance = new Settings();
        return instance;
    }

    public void loadCache()
    {
        table.loadAll(cache);
    }

    /**
     * Only a stored value of "true", in any case, yields true. Any other stored text yields false,
     * regardless of flag.
     */
    public boolean getBoolean(String s, String s1, boolean flag)
    {
        return Boolean.parseBoolean(getValue((new StringBuilder()).append(s).append("_").append(s1).toString(), Boolean.valueOf(flag)));
    }

    /**
     * Uses the empty group, so key "x" becomes "_x".
     */
    public boolean getBoolean(String s, boolean flag)
    {
        return getBoolean("", s, flag);
    }

    public int getInt(String s, String s1, int i)
    {
        // A stored value that is not a decimal int throws NumberFormatException. The default only
        // applies when the key is absent.
        return Integer.valueOf(getValue((new StringBuilder()).append(s).append("_").append(s1).toString(), Integer.valueOf(i))).intValue();
    }

    public int getInt(String s, int i)
    {
        return getInt("", s, i);
    }

    public byte getByte(String s, String s1, byte byte0)
    {
        // Values outside -128..127 or non-numeric text throw NumberFormatException.
        return Byte.valueOf(getValue((new StringBuilder()).append(s).append("_").append(s1).toString(), Byte.valueOf(byte0))).byteValue();
    }

    public byte getByte(String s, byte byte0)
    {
        return getByte("", s, byte0);
    }

    public long getLong(String s, String s1, long l)
    {
        return Long.valueOf(getValue((new StringBuilder()).append(s).append("_").append(s1).toString(), Long.valueOf(l))).longValue();
    }

    public long getLong(String s, long l)
    {
        return getLong("", s, l);
    }

    public String getString(String s, String s1, String s2)
    {
        return getValue((new StringBuilder()).append(s).append("_").append(s1).toString(), s2);
    }

    public String getString(String s, String s1)
    {
        return getString("", s, s1);
    }

    /**
     * Presence in the cache decides. A null default is returned as the text "null", not as null.
     */
    public String getValue(String s, Object obj)
    {
        if (cache.containsKey(s))
            return (String)cache.get(s);
        else
            return String.valueOf(obj);
    }

    /**
     * Returns true only when updateValue reports false and insertValue then succeeds. A successful
     * update of an existing row returns false.
     */
    public boolean putValue(String s, String s1, Object obj)
    {
        // The cache is written before the table, so reads see the new value even when both table
        // calls fail.
        cache.put((new StringBuilder()).append(s).append("_").append(s1).toString(), String.valueOf(obj));
        // The table takes group and key separately, while the cache uses the joined "group_key"
        // form.
        if (!table.updateValue(s, s1, String.valueOf(obj)))
            return table.insertValue(s, s1, String.valueOf(obj));
        else
            return false;
    }

    public boolean putValue(String s, Object obj)
    {
        return putValue("", s, obj);
    }

    public String getChannelId()
    {
        return getString("channel_id", "NA");
    }

    public void setChannelId(String s)
    {
        putValue("channel_id", s);
    }

    public int getServerAddress()
    {
        return getInt("server_address", 0);
    }

    public void setServerAddress(int i)
    {
        putValue("server_address", Integer.valueOf(i));
    }

    /**
     * When set (e.g. "http://127.0.0.1:8080"), every server address the app uses points there.
     */
    public String getServerUrl()
    {
        // A run may give it at start as the system property server_url.
        return getString("server_url", System.getProperty("server_url", ""));
    }

    public void setServerUrl(String s)
    {
        putValue("server_url", s);
    }

    public String getVersionCode()
    {
        return "530";
    }

    /**
     * True until "has_download_apk" has been stored as "true".
     */
    public boolean isApkDownloadPending()
    {
        return !getBoolean("has_download_apk", false);
    }

    // Stores the downloaded flag and returns the negated result of the write
    public boolean isApkNotDownloaded()
    {
        return !putValue("has_download_apk", Boolean.valueOf(true));
    }

    public boolean isRequestRootPermission()
    {
        return getBoolean("request_root_permission", false);
    }

    public boolean setRequestRootPermission(boolean flag)
    {
        return putValue("request_root_permission", Boolean.valueOf(flag));
    }

    public void setRootStatus(com.tencent.assistant.AppConst.ROOT_STATUS root_status)
    {
        // Stored as the enum ordinal, so reordering ROOT_STATUS changes how saved values are read
        // back.
        putValue("root", Integer.valueOf(root_status.ordinal()));
    }

    public boolean isRequestAutoDelPackage()
    {
        return getBoolean("request_auto_del_package", true);
    }

    public boolean setRequestAutoDelPackage(boolean flag)
    {
        return putValue("request_auto_del_package", Boolean.valueOf(flag));
    }

    public com.tencent.assistant.AppConst.ROOT_STATUS getRootStatus()
    {
        int i = getInt("root", 0);
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException. With no stored value,
        // the first constant is returned.
        return com.tencent.assistant.AppConst.ROOT_STATUS.values()[i];
    }

    public boolean isShowThumbnail()
    {
        return getBoolean("show_thumbnail", false);
    }

    public boolean setShowThumbnail(boolean flag)
    {
        return putValue("show_thumbnail", Boolean.valueOf(flag));
    }

    public boolean isSoftwareUpdatePrompt()
    {
        return getBoolean("software_update_prompt", true);
    }

    public boolean setSoftwareUpdatePrompt(boolean flag)
    {
        return putValue("software_update_prompt", Boolean.valueOf(flag));
    }

    public boolean isRecommendMessagePushPrompt()
    {
        return getBoolean("recommend_message_push_prompt", true);
    }

    public boolean setRecommendMessagePushPrompt(boolean flag)
    {
        return putValue("recommend_message_push_prompt", Boolean.valueOf(flag));
    }

    public boolean isPhoneManagerPushPrompt()
    {
        return getBoolean("phone_manager_push_prompt", true);
    }

    public boolean setPhoneManagerPushPrompt(boolean flag)
    {
        return putValue("phone_manager_push_prompt", Boolean.valueOf(flag));
    }

    public long getUnionData(byte byte0)
    {
        // Each byte gets its own key. For example, 3 gives "_union_data_3" and -1 gives
        // "_union_data_-1". With no stored value, -1 is returned.
        return getLong((new StringBuilder()).append("union_data_").append(byte0).toString(), -1L);
    }

    public void setUnionData(byte byte0, long l)
    {
        putValue((new StringBuilder()).append("union_data_").append(byte0).toString(), Long.valueOf(l));
    }

    public int getReportSize(byte byte0)
    {
        // Per-type key, as with getUnionData. The default is 100.
        return getInt((new StringBuilder()).append("report_size_").append(byte0).toString(), 100);
    }

    public void setReportSize(byte byte0, int i)
    {
        putValue((new StringBuilder()).append("report_size_").append(byte0).toString(), Integer.valueOf(i));
    }

    public int getStReportInterval()
    {
        return getInt("ST_report_interval", 3600);
    }

    public void setStReportInterval(int i)
    {
        putValue("ST_report_interval", Integer.valueOf(i));
    }

    public byte getReportNetType(byte byte0)
    {
        // The default is 7 for every type byte without a stored value.
        return getByte((new StringBuilder()).append("report_netType_").append(byte0).toString(), (byte)7);
    }

    public void setReportNetType(byte byte0, byte byte1)
    {
        putValue((new StringBuilder()).append("report_netType_").append(byte0).toString(), Byte.valueOf(byte1));
    }

    public int getSocketBuffer(byte byte0)
    {
        return getInt((new StringBuilder()).append("socket_buffer_").append(byte0).toString(), -1);
    }

    public void setSocketBuffer(byte byte0, int i)
    {
        putValue((new StringBuilder()).append("socket_buffer_").append(byte0).toString(), Integer.valueOf(i));
    }

    public int getSaveLength(byte byte0)
    {
        return getInt((new StringBuilder()).append("save_length_").append(byte0).toString(), -1);
    }

    public void setSaveLength(byte byte0, int i)
    {
        putValue((new StringBuilder()).append("save_length_").append(byte0).toString(), Integer.valueOf(i));
    }

    public int getNotifyLength(byte byte0)
    {
        return getInt((new StringBuilder()).append("notify_length_").append(byte0).toString(), -1);
    }

    public void setNotifyLength(byte byte0, int i)
    {
        putValue((new StringBuilder()).append("notify_length_").append(byte0).toString(), Integer.valueOf(i));
    }

    public boolean isOldReceiverDisabled()
    {
        return getBoolean("old_receiver_disabled", false);
    }

    public void setOldReceiverDisabled(boolean flag)
    {
        putValue("old_receiver_disabled", Boolean.valueOf(flag));
    }

    public boolean isKeyExistContinueDownload()
    {
        return getBoolean("key_exist_continue_download", true);
    }

    public void setKeyExistContinueDownload(boolean flag)
    {
        putValue("key_exist_continue_download", Boolean.valueOf(flag));
    }

    public void setLastRefreshTime(long l)
    {
        putValue("key_last_refresh_time", Long.valueOf(l));
    }

    public void setWebviewConfigJson(String s)
    {
        putValue("key_webview_config_json", s);
    }

    public String getWebviewConfigJson()
    {
        return getString("key_webview_config_json", "");
    }

    public void setServerTimeOffset(long l)
    {
        putValue("key_server_time_offset", Long.valueOf(l));
    }

    public long getServerTimeOffset()
    {
        return getLong("key_server_time_offset", 0L);
    }

    /**
     * Returns null for any type other than UPDATE or NEW_DOWNLOAD. Callers treat null as "switch
     * absent".
     */
    public String getWiseShowSwitchKey(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type)
    {
        String s = null;
        if (wise_download_switch_type == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE)
            s = "key_wise_update_show_switch";
        else
        if (wise_download_switch_type == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD)
            s = "key_wise_new_download_show_switch";
        return s;
    }

    public String getWiseControlSwitchKey(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type)
    {
        String s = null;
        if (wise_download_switch_type == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE)
            s = "key_wised_update_control_switch";
        else
        if (wise_download_switch_type == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD)
            s = "key_wised_new_download_control_switch";
        return s;
    }

    public String getWiseSwitchSentToServerKey(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type)
    {
        String s = null;
        if (wise_download_switch_type == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE)
            s = "key_is_wise_update_switch_2_server";
        else
        if (wise_download_switch_type == com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD)
            s = "key_is_wise_new_download_switch_2_server";
        return s;
    }

    /**
     * An unknown type reads as off. A known type with nothing stored reads as on.
     */
    public boolean isWiseShowSwitchOn(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type)
    {
        String s = getWiseShowSwitchKey(wise_download_switch_type);
        if (s == null)
            return false;
        else
            return getBoolean(s, true);
    }

    /**
     * Returns false for an unknown type, and otherwise the putValue result for the show key.
     */
    public boolean setWiseShowSwitch(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type, boolean flag)
    {
        boolean flag1 = false;
        String s = getWiseShowSwitchKey(wise_download_switch_type);
        if (s != null)
        {
            // When no control mode is stored, it reads as 0 here. isWiseControlEnabled uses 1 as
            // its default for the same key.
            int i = getInt(getWiseControlSwitchKey(wise_download_switch_type), 0);
            // Mode 2 is left untouched. Only modes 0 and 1 are kept in step with the show switch.
            if (i == 0 || i == 1)
            {
                int j;
                if (flag)
                    j = 1;
                else
                    j = 0;
                putValue(getWiseControlSwitchKey(wise_download_switch_type), Integer.valueOf(j));
            }
            flag1 = putValue(s, Boolean.valueOf(flag));
        }
        return flag1;
    }

    public boolean isWiseSwitchSentToServer(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type)
    {
        String s = getWiseSwitchSentToServerKey(wise_download_switch_type);
        if (s == null)
            return false;
        else
            return getBoolean(s, true);
    }

    public boolean setWiseSwitchSentToServer(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type, boolean flag)
    {
        String s = getWiseSwitchSentToServerKey(wise_download_switch_type);
        if (s == null)
            return false;
        else
            return putValue(s, Boolean.valueOf(flag));
    }

    /**
     * True only when the stored mode is 1, or when nothing is stored.
     */
    public boolean isWiseControlEnabled(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type)
    {
        String s = getWiseControlSwitchKey(wise_download_switch_type);
        if (s != null)
            return getInt(s, 1) == 1;
        else
            return false;
    }

    /**
     * Values other than 0, 1 and 2 are ignored without any write.
     */
    public void setWiseControlMode(com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE wise_download_switch_type, int i)
    {
        String s = getWiseControlSwitchKey(wise_download_switch_type);
        if (s != null && (i == 0 || i == 1 || i == 2))
        {
            // For 0 or 1, the show switch is written first. That also writes the control key, and
            // the next line writes i again.
            if (i == 0 || i == 1)
                setWiseShowSwitch(wise_download_switch_type, i == 1);
            putValue(s, Integer.valueOf(i));
        }
    }

    public boolean setWiseDownloadServiceStarted(boolean flag)
    {
        return putValue("key_is_wise_download_service_started", Boolean.valueOf(flag));
    }

    public boolean isAutoDownloadTipsShown()
    {
        return getBoolean("key_is_auto_download_tips_show", false);
    }

    public boolean setAutoDownloadTipsShown(boolean flag)
    {
        return putValue("key_is_auto_download_tips_show", Boolean.valueOf(flag));
    }

    public long getYingYongBaoLatestLaunchedTime()
    {
        return getLong("key_ying_yong_bao_latest_launched_time", 0L);
    }

    public boolean setRecDownloadLastTime(long l, int i)
    {
        // The long becomes part of the key. For example, 42 gives
        // "_key_rec_download_last_time_42", so every distinct value adds a row.
        return putValue((new StringBuilder()).append("key_rec_download_last_time_").append(l).toString(), Integer.valueOf(i));
    }

    public int getRecDownloadLastTime(long l)
    {
        return getInt((new StringBuilder()).append("key_rec_download_last_time_").append(l).toString(), 0);
    }

    /**
     * Blob values bypass the cache and are read from the table on every call.
     */
    public byte[] getRecDownloadConfig()
    {
        return table.getBlob("", "key_rec_download_config");
    }

    public void setRecDownloadConfig(byte abyte0[])
    {
        // Update first, and insert only when the update reports false.
        if (!table.updateBlob("", "key_rec_download_config", "", abyte0))
            table.insertBlob("", "key_rec_download_config", "", abyte0);
    }

    public void setRubbishShortCutSwitch(boolean flag)
    {
        putValue("key_rubbish_short_cut_switch", Boolean.valueOf(flag));
    }

    public int getWiseUploadDiffRelatedFile()
    {
        return getInt("key_wise_upload_diff_related_file", 0);
    }

    public void setWiseUploadDiffRelatedFile(int i)
    {
        putValue("key_wise_upload_diff_related_file", Integer.valueOf(i));
    }

    public String getSelfUpdateExitInfo()
    {
        return getString("key_self_update_exit_info", "");
    }

    public void setSelfUpdateExitInfo(String s)
    {
        putValue("key_self_update_exit_info", s);
    }

    public String getSelfUpdatePopInfo()
    {
        return getString("key_self_update_pop_info", "");
    }

    public void setSelfUpdatePopInfo(String s)
    {
        putValue("key_self_update_pop_info", s);
    }

    public void setUpdatePushTime(long l)
    {
        putValue("update_push_time", Long.valueOf(l));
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
        return getBoolean("INSTALL_CLICK", false);
    }

    public void setIgnoredByUser()
    {
        putValue("is_ignore_by_user", Boolean.valueOf(true));
    }

    public boolean isIgnoredByUser()
    {
        return getBoolean("is_ignore_by_user", false);
    }

    public void setLoadUpdateInfo(boolean flag)
    {
        putValue("LOAD_UPDATE_INFO", Boolean.valueOf(flag));
    }

    public boolean isLoadUpdateInfo()
    {
        return getBoolean("LOAD_UPDATE_INFO", false);
    }

    public void setInstalledNecessaryShowTimes(int i)
    {
        putValue("installed_necessary_show_times", Integer.valueOf(i));
    }

    public int getInstalledNecessaryShowTimes()
    {
        return getInt("installed_necessary_show_times", 0);
    }

    public boolean isPermanentRootAvailable()
    {
        return getBoolean("KEY_PERMANENT_ROOT_AVALIABLE", false);
    }

    public void setUsbDialogShowTime(long l)
    {
        putValue("USB_DIALOG_SHOW_TIME", Long.valueOf(l));
    }

    public long getUsbDialogShowTime()
    {
        return getLong("USB_DIALOG_SHOW_TIME", 0L);
    }

    public boolean setPrivacyProtectShow(boolean flag)
    {
        return putValue("is_privacy_protect_show", Boolean.valueOf(flag));
    }

    public boolean isPrivacyProtectShow()
    {
        return getBoolean("is_privacy_protect_show", false);
    }

}
