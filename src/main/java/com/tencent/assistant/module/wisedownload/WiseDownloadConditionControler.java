/*
 * Process-wide controller that turns system and app events into start or stop messages for wise
 * downloads. Setup builds an AppUpdateConditionGroup, registers for UI events 1116, 1117 and 1145,
 * adds a connectivity listener and a PhoneStatusReceiver for battery, screen and unlock
 * broadcasts, and schedules the daily timer job. Connectivity callbacks and the send* methods pass
 * custom intents to the receiver through dispatchIntent, and the on* handlers route into
 * pauseAction or checkAction. Those methods ask the condition group and post message 1114 (start)
 * or 1115 (stop) on the app event dispatcher. destroy undoes this registration.
 */
package com.tencent.assistant.module.wisedownload;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.timer.job.AutoDownloadTimerJob;
import com.tencent.assistant.module.wiseUpload.WiseUploadManager;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_RESULT_CODE;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_TRIGGER_ACTION;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_TYPE;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.receiver.PhoneStatusReceiver;
import com.tencent.assistant.utils.XLog;

public class WiseDownloadConditionControler implements UIEventListener, ConnectivityChangeListener {
    /**
     * Lazily created under the class lock in getInstance; the constructor is public, so other
     * instances can also be created and would register listeners of their own.
     */
    private static WiseDownloadConditionControler instance = null;
    private PhoneStatusReceiver statusReceiver = null;
    private BaseConditionGroup conditionGroup = null;

    public WiseDownloadConditionControler() {
        initialize();
    }
    
    public synchronized static WiseDownloadConditionControler getInstance() {
        if (instance == null) {
            instance = new WiseDownloadConditionControler();
        }
        
        return instance;
    }
    
    private void initialize() {
        // Only the app-update group is used here; the other group types are never created by this
        // controller.
        conditionGroup = new AppUpdateConditionGroup();
        
        // UI event ids handled in handleUIEvent
        AstApp.getInstanceBlocking().getEventController().addUIListener(1116, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1117, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1145, this);
        
        registerReceivers();
    }
    
    public void destroy() {
        unregisterReceivers();
        
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1116, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1117, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1145, this);
    }
    
    /**
     * Called during setup; destroy reverses each step through unregisterReceivers.
     */
    public void registerReceivers() {
        SystemEventManager.getInstance().addConnectivityListener(this);
        
        // The receiver object is reused across register and unregister cycles, so the send*
        // methods keep a target after unregistering.
        if (statusReceiver == null)
            statusReceiver = new PhoneStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        AstApp.getInstanceBlocking().registerReceiver(statusReceiver, filter);
        
        AutoDownloadTimerJob.getInstance().scheduleToday();
    }
    
    public void unregisterReceivers() {
        SystemEventManager.getInstance().removeConnectivityListener(this);

        if (statusReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; any exception is swallowed so destroy can run more than once.
            try {
                AstApp.getInstanceBlocking().unregisterReceiver(statusReceiver);
            } catch (Exception e) {
                
            }
        }
        
        AutoDownloadTimerJob.getInstance().cancelAlarm();
    }
    
    /**
     * Full reload after new server config, followed by rescheduling today's timer so changed time
     * settings take effect.
     */
    public void refreshServerConfiguration() {
        XLog.debug("hd_wise", "event --> refreshServerConfiguration");
        if (conditionGroup != null) {
            conditionGroup.refreshConditions();
        }
        
        AutoDownloadTimerJob.getInstance().scheduleToday();
    }
    
    /**
     * Treated as a primary-condition change, which reloads config and user items before refreshing
     * that condition.
     */
    public void refreshServerWifi() {
        XLog.debug("hd_wise", "event --> refreshServerWifi");
        
        if (conditionGroup != null) {
            conditionGroup.onConditionChanged(CONDITION_TYPE.CONDITION_PRIMARY);
        }
    }
    
    public void refreshAllSwitchControl() {
        XLog.debug("hd_wise", "event --> refreshAllSwitchControl");

        refreshAppUpdate(2);
    }
    
    /**
     * Only 2 does anything: it re-reads the switch setting and refreshes the switch condition. 1
     * and any other value are ignored.
     */
    public void refreshAppUpdate(int what) {
        switch (what) {
            case 1:
            {
                
            }
            break;
            case 2:
            {
                if (conditionGroup != null) {
                    XLog.debug("hd_wise", "event --> refreshAppUpage ####");
                    conditionGroup.onConditionChanged(CONDITION_TYPE.CONDITION_SWITCH);
                }
            }
            break;
        }
    }
    
    public void onBatteryChanged(Intent intent) {
        // "status" and "level" are BatteryManager's EXTRA_STATUS and EXTRA_LEVEL keys. Only
        // BATTERY_STATUS_CHARGING counts as charging, so a FULL status reports false. A missing
        // level defaults to 0.
        boolean isCharging = (intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING);
        Bundle data = new Bundle();
        // These bundle keys are what the primary condition's update receives through shouldPause.
        data.putBoolean("battery_charging_status", isCharging);
        int level = intent.getIntExtra("level", 0);
        data.putInt("battery_level", level);
        
        XLog.debug("hd_wise", "event --> onBatteryChange isCharging: " + isCharging + " level: " +level);
        pauseAction(CONDITION_TRIGGER_ACTION.BATTERY_CHANGED, data);
    }
    
    public void onScreenOn(Intent intent) {
        XLog.debug("hd_wise", "event --> onScreen");
        pauseAction(CONDITION_TRIGGER_ACTION.SCREEN_ON, null);
    }
    
    public void onScreenOff(Intent intent) {
        XLog.debug("hd_wise", "event --> onScreenOff");
        // Screen off never pauses, so it only tries to start a download.
        checkAction(CONDITION_TRIGGER_ACTION.SCREEN_OFF);
    }
    
    public void onUserPresent(Intent intent) {
        XLog.debug("hd_wise", "event --> onUserPresent");
        pauseAction(CONDITION_TRIGGER_ACTION.USER_PRESENT, null);
    }
    
    public void onTimePoint() {
        checkAction(CONDITION_TRIGGER_ACTION.TIME_POINT);
    }
    
    public void onDownloadSucc() {
        checkAction(CONDITION_TRIGGER_ACTION.DOWNLOAD_SUCC);
    }
    
    public void onDownloadFail() {
        checkAction(CONDITION_TRIGGER_ACTION.DOWNLOAD_FAIL);
    }
    
    /**
     * Pause is tried first, and a start is attempted only when nothing paused. For example,
     * connecting on a network that fails isNetworkSatisfied sends 1115 and skips the check.
     */
    public void onConnect() {
        if (!pauseAction(CONDITION_TRIGGER_ACTION.CONNECT, null))
            checkAction(CONDITION_TRIGGER_ACTION.CONNECT);
    }
    
    public void onDisconnect() {
        // Disconnect always yields a pause when a condition group exists.
        pauseAction(CONDITION_TRIGGER_ACTION.DISCONNECT, null);
    }
    
    public void onConnectChanged() {
        if (!pauseAction(CONDITION_TRIGGER_ACTION.CONNECT_CHANGED, null))
            checkAction(CONDITION_TRIGGER_ACTION.CONNECT_CHANGED);
    }
    
    /**
     * The custom action goes to the receiver through dispatchIntent rather than being handled
     * here.
     */
    public void sendTimePoint() {
        XLog.debug("hd_wise", "event --> onTimeJobTrigger");
        if (statusReceiver != null) {
            Intent intent = new Intent("ACTION_ON_TIME_POINT");
            statusReceiver.dispatchIntent(intent);
        }
    }
    
    public void sendDownloadSucc() {
        if (statusReceiver != null) {
            Intent intent = new Intent("ACTION_ON_DOWNLOAD_SUCC");
            statusReceiver.dispatchIntent(intent);
        }
    }
    
    public void sendDownloadFail() {
        if (statusReceiver != null) {
            Intent intent = new Intent("ACTION_ON_DOWNLOAD_FAIL");
            statusReceiver.dispatchIntent(intent);
        }
    }

    @Override
    public void onConnected(APN apn) {
        XLog.debug("hd_wise", "event --> onConnected");
        if (statusReceiver != null) {
            Intent intent = new Intent("ACTION_ON_CONNECTED");
            statusReceiver.dispatchIntent(intent);
        }
    }

    @Override
    public void onDisconnected(APN apn) {
        XLog.debug("hd_wise", "event --> onDisconnected");
        if (statusReceiver != null) {
            Intent intent = new Intent("ACTION_ON_DISCONNECTED");
            statusReceiver.dispatchIntent(intent);
        }
    }

    @Override
    public void onConnectivityChanged(APN preApn, APN newApn) {
        XLog.debug("hd_wise", "event --> onConnectivityChanged");
        if (statusReceiver != null) {
            Intent intent = new Intent("ACTION_ON_CONNECTIVITY_CHANGE");
            statusReceiver.dispatchIntent(intent);
        }
    }
    
    @Override
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            // The auto-update switch value changed, so the switch setting is re-read; 1117 and
            // 1145 are registered but ignored.
            case 1116:
                XLog.debug("hd_wise", "event --> UI_EVENT_AUTO_UPDATE_SWITCH_VALUE_CHANGE");
                refreshAppUpdate(2);
                break;
            case 1117:
                break;
            case 1145:
                break;
        }
    }

    
    /**
     * Nothing starts while a wise download is active. With conditions OK, it posts 1114 with arg1
     * 2 and the action's ordinal as arg2.
     */
    public void checkAction(CONDITION_TRIGGER_ACTION action) {
        if (!WiseDownloadManager.getInstance().hasActiveDownload() && conditionGroup != null) {
            CONDITION_RESULT_CODE retCode = conditionGroup.checkConditions();
            XLog.debug("hd_wise", "CheckAction: " + action.toString() + " --- retCode: " + retCode.toString());
            if (retCode == CONDITION_RESULT_CODE.OK) {
                // 1114: start trigger message
                sendWiseMessage(1114, 2, action.ordinal());
            }
        }
    }

    /**
     * Returns whether the caller should treat the action as paused. When conditionGroup is null
     * the result stays true without sending anything, so onConnect and onConnectChanged then skip
     * their start check too.
     */
    public boolean pauseAction(CONDITION_TRIGGER_ACTION action, Bundle data) {
        boolean ret = true;
        if (conditionGroup != null) {
            if (conditionGroup.shouldPause(action, data)) {
                XLog.debug("hd_wise", "PauseAction: " + action.toString() + " true");
                // 1115: stop trigger message
                sendWiseMessage(1115, 2, action.ordinal());
            } else {
                XLog.debug("hd_wise", "PauseAction: " + action.toString() + " false");
                ret = false;
            }
        }
        
        return ret;
    }
    
    public void sendWiseMessage(int what, int arg1, int arg2) {
        // A what of 0 is ignored.
        if (what != 0) {
            // Both getInstance calls are made only for their side effects and their results are
            // discarded; the upload manager is touched only for message 1142.
            WiseDownloadManager.getInstance();
            if (what == 1142)
                WiseUploadManager.getInstance();
            
            // The message is obtained from and sent through the same dispatcher, carrying arg1 and
            // arg2 unchanged.
            Message message = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(what);
            message.arg1 = arg1;
            message.arg2 = arg2;
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(message);
        }
    }
}
