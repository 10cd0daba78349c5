/*
 * Decides whether developer mode is on and, only then, exposes server, channel and version
 * overrides. getInstance creates one shared instance and reads dev_config.aid into appStatus and
 * configTime; isDevMode needs APP_STATUS to be DEV and a saved time under 24 hours old. The
 * override getters read assistant_setting.ini into the static serverConfig on first use.
 * saveStatus writes both files but leaves the in-memory state as it was.
 */
package com.tencent.assistant;

import android.text.TextUtils;

import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.XLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DevSettings {

    private static DevSettings instance = null;


    private String appStatus = ""; //  APP状态
    private long configTime = 0l; // DEV环境配置时间

    /**
     * Shared cache of assistant_setting.ini; once filled it is never cleared, so later edits to
     * that file, including the defaults saveStatus writes, are not seen in this process.
     */
    private static HashMap serverConfig  = new HashMap();
    
    public static synchronized DevSettings getInstance() {
        if (instance == null) {
            instance = new DevSettings();
            instance.loadConfig();
        }
        return instance;
    }


    /**
     * Sets appStatus only when the value is DEV and parses time only then, so an empty or NA time
     * keeps configTime at 0 and the mode stays off. A call that finds no DEV keeps the earlier
     * values.
     */
    public void loadConfig() {
        String devConfigPath = FileUtil.getDirPath(null) + File.separator + "dev_config.aid";
        Map map = FileUtil.readConfigMap(devConfigPath);
        XLog.debug("Config","************* init devConfig" + map);
        if (map.containsKey("APP_STATUS") ) {
            String statusValue = (String)map.get("APP_STATUS");
            if(isDevStatus(statusValue)) {
                appStatus = statusValue; 
                if (map.containsKey("time") ) {
                    String time = (String) map.get("time");
                    if (!TextUtils.isEmpty(time) && !time.equals("NA")) {
                        configTime = TextUtil.parseLongSafe(time.trim());
                    }
                }
            }
        }
    }
    /**
     * The new timestamp makes the file count as current for 24 hours, but appStatus and configTime
     * change only on the next loadConfig.
     */
    public void saveStatus(String status) {
        String devConfigPath = FileUtil.getDirPath(null) + File.separator + "dev_config.aid";
        StringBuffer sb = new StringBuffer();
        sb.append("APP_STATUS=" + status).append("\n");
        sb.append("time=" + System.currentTimeMillis());
        FileUtil.writeToFile(devConfigPath, sb.toString());
        writeDefaultSettings();
    }

    private boolean isDevStatus(String status) {
        return !TextUtils.isEmpty(status) && status.equals("DEV");
    }

    /**
     * config配置文件产生时间是否是24小时以内
     * @return
     */
    private boolean isConfigFresh(){
        long now = System.currentTimeMillis();
        long gap = (now - configTime);
        // 小于一天,且大于0
        if ( gap > 0 && gap < 24 * 60 * 60 * 1000 ) {
            return true;
        }
        return false;
    }
    
    /**
     * 读取Connect_Server来决定链接哪台服务器
     * 
     * @return 服务器编号 (-1表示未开启)
     */
    public int getServerAddress() {
        if (isDevMode()) { // 仅在DEV状态下起作用 
            loadServerSettings();
            // Absent, -1 and non-numeric values all yield -1; the default file's Connect_Server=0
            // yields 0.
            if (serverConfig.containsKey("Connect_Server")
                    && !((String)serverConfig.get("Connect_Server")).equals("-1")) {
                    XLog.debug("Config","****************** getServerAddress="+ (String)serverConfig.get("Connect_Server"));
                try {
                    return  Integer.valueOf(  (String)serverConfig.get("Connect_Server") );
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }
    
    public String getChannelId() {
        if (isDevMode()) { // 仅在DEV状态下起作用 
            loadServerSettings();
            if (serverConfig.containsKey("QUA_ChannelId")
                    && !((String)serverConfig.get("QUA_ChannelId")).equals("-1")) {
                    XLog.debug("Config","****************** getChannelId="+ (String)serverConfig.get("QUA_ChannelId"));
                    return (String)serverConfig.get("QUA_ChannelId");
            }
        }
        return "";
    }
    
    public String getAppVersion() {
        if (isDevMode()) { // 仅在DEV状态下起作用 
            loadServerSettings();
            // The default file writes QUA_Version=-1, so this returns empty until the file is
            // edited, while the channel id defaults to "0".
            if (serverConfig.containsKey("QUA_Version")
                    && !((String)serverConfig.get("QUA_Version")).equals("-1")) {
                    XLog.debug("Config","****************** getAppVersion="+ (String)serverConfig.get("QUA_Version"));
                    return (String)serverConfig.get("QUA_Version");
            }
        }
        return "";
    }

    /**
     * 当且仅当为DEV状态且config配置文件产生时间是24小时以内是，返回值为TRUE， 
     * 其余情况均为FALSE
     * @return true DEV / FALSE 其他类型
     */
    public boolean isDevMode() {
        // The clock is checked on every call, so the mode turns off 24 hours after the saved time
        // without a reload.
        if (isDevStatus(appStatus) && isConfigFresh()) {
            return true;
        }
        return false;
    }

    /**
     * 
     * 读取assistant_setting.ini到Map中
     */
    private void loadServerSettings() {
        // Reads the file only while the cache is empty; a null or empty result leaves it empty, so
        // the next call tries again.
        if (serverConfig.isEmpty()) {
            String settingPath = FileUtil.getDirPath(null) + File.separator + "assistant_setting.ini";
            Map map = FileUtil.readConfigMap(settingPath);
            if ( map != null && map.size() > 0 ) {
                serverConfig.putAll(map);
            }
        }
    }
    
    /**
     * 写assistant_setting.ini的默认值
     */
    private void writeDefaultSettings() {
        String settingPath = FileUtil.getDirPath(null) + File.separator + "assistant_setting.ini";
        StringBuffer sb = new StringBuffer();
        sb.append("Connect_Server=0").append("\n");
        sb.append("QUA_ChannelId=0").append("\n");
        sb.append("QUA_Version=-1");
        FileUtil.writeToFile(settingPath, sb.toString());
    }
   

}
