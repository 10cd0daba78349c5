/*
 * Decides whether a wise (background) download may run or should pause. A subclass supplies the
 * switch setting and its own "other" condition. The base constructor reads the switch setting, the
 * cached AutoDownloadCfg and the engine's user items, then builds the switch, primary and time
 * conditions through the factory. checkConditions tests switch, primary and other in that order
 * and returns the first failure code. shouldPause maps one trigger action to a pause decision.
 * refreshConditions and onConditionChanged reload cached inputs and then refresh the matching
 * conditions, which are handed this group so they can read them back through the getters.
 */
package com.tencent.assistant.module.wisedownload;

import android.os.Bundle;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_RESULT_CODE;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_TRIGGER_ACTION;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_TYPE;
import com.tencent.assistant.module.wisedownload.condition.WiseDownloadConditionFactory;
import com.tencent.assistant.module.wisedownload.condition.WiseDownloadPrimaryCondition;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;

import java.util.List;

public abstract class BaseConditionGroup {
    protected boolean switchEnabled;
    protected AutoDownloadCfg downloadCfg;
    /**
     * Items from AutoDownloadUpdateEngine.onUpdated().getUserItems(), re-read on every full
     * refresh and on a primary change; exposed as a raw List.
     */
    private List autoDownloadList;
    
    protected ThresholdCondition switchCondition;
    protected ThresholdCondition timeCondition;
    protected ThresholdCondition otherCondition;
    // shared by all condition groups
    protected static ThresholdCondition primaryCondition;
    
    public BaseConditionGroup() {
        initBaseConditions();
    }

    private void initBaseConditions() {
        // This virtual call runs inside the superclass constructor, before the subclass
        // constructor body, so an override must not depend on state its own constructor sets;
        // otherCondition is also still null here.
        switchEnabled = checkSwitchSetting();
        loadConfig();
        autoDownloadList = AutoDownloadUpdateEngine.onUpdated().getUserItems();
        // The config and list are loaded before the conditions are created because the factory
        // receives this group and the conditions can read them from it.
        switchCondition = WiseDownloadConditionFactory.createCondition(this, CONDITION_TYPE.CONDITION_SWITCH);
        // primaryCondition is static, so building any group replaces it; the group constructed
        // last decides what every group's primary check and pause logic use.
        primaryCondition = WiseDownloadConditionFactory.createCondition(this, CONDITION_TYPE.CONDITION_PRIMARY);
        timeCondition = WiseDownloadConditionFactory.createCondition(this, CONDITION_TYPE.CONDITION_TIME);
    }

    public abstract boolean checkSwitchSetting();
    
    public void loadConfig() {
        downloadCfg = JceCacheManager.getInstance().getAutoDownloadCfg();
    }
    
    /**
     * Without a switch condition the switch counts as closed, so checkConditions fails with
     * FAIL_SWITCH.
     */
    public boolean isSwitchOpen() {
        return switchCondition != null ? switchCondition.isSatisfied() : false;
    }
    
    /**
     * The time condition is not consulted here; it is only refreshed. Null primary or other
     * conditions are skipped and count as passed.
     */
    public CONDITION_RESULT_CODE checkConditions() {
        if (!isSwitchOpen())
            return CONDITION_RESULT_CODE.FAIL_SWITCH;

        // If a failing condition still reports OK as its code, FAIL_PRIMARY_UNKNOW is returned
        // instead, so a failure never comes back as OK.
        if (primaryCondition != null && !primaryCondition.isSatisfied())
            return primaryCondition.getResultCode() != CONDITION_RESULT_CODE.OK ? primaryCondition.getResultCode() : CONDITION_RESULT_CODE.FAIL_PRIMARY_UNKNOW;

        if (otherCondition != null && !otherCondition.isSatisfied())
            return otherCondition.getResultCode() != CONDITION_RESULT_CODE.OK ? otherCondition.getResultCode() : CONDITION_RESULT_CODE.FAIL_OTHER_UNKNOW;

        return CONDITION_RESULT_CODE.OK;
    }
    
    /**
     * Returns true when the action means the running download should stop. Actions not listed,
     * such as SCREEN_OFF or TIME_POINT, fall through to false.
     */
    public boolean shouldPause(CONDITION_TRIGGER_ACTION action, Bundle data) {
        switch (action) {
            case SCREEN_ON:
            case USER_PRESENT:
                if (primaryCondition != null) {
                    // The cast requires the primary condition to be a
                    // WiseDownloadPrimaryCondition; a missing primary condition always pauses on
                    // screen events.
                    if (!((WiseDownloadPrimaryCondition)primaryCondition).checkScreen())
                        return true;
                } else {
                    return true;
                }
                break;
            case CONNECT:
            case CONNECT_CHANGED:
                // A static network check, independent of this group's conditions.
                if (!ThresholdCondition.isNetworkSatisfied())
                    return true;
                break;
            case DISCONNECT:
                return true;
            case BATTERY_CHANGED:
                // With no primary condition a battery change never pauses.
                if (primaryCondition != null) {
                    // The bundle carrying the new battery state is applied first, so checkBattery
                    // judges the fresh reading rather than the previous one.
                    primaryCondition.update(data);
                    if (!((WiseDownloadPrimaryCondition)primaryCondition).checkBattery())
                        return true;
                }
                break;
        }
        
        return false;
    }
    
    /**
     * A full refresh: config and user items are reloaded once, then the time, primary and other
     * conditions are refreshed; the switch condition is left as is.
     */
    public void refreshConditions() {
        loadConfig();
        autoDownloadList = AutoDownloadUpdateEngine.onUpdated().getUserItems();
        
        if (timeCondition != null) {
            timeCondition.refresh(this);
        }
        
        if (primaryCondition != null) {
            primaryCondition.refresh(this);
        }
        
        if (otherCondition != null) {
            otherCondition.refresh(this);
        }
    }
    
    /**
     * A targeted refresh: each case reloads only the inputs its condition uses. Only the primary
     * case re-reads the user items, and only the switch case re-reads the switch setting.
     */
    public void onConditionChanged(CONDITION_TYPE changeType) {
        switch (changeType) {
            case CONDITION_SWITCH:
                if (switchCondition != null) {
                    // switchEnabled is recomputed before the refresh, which receives this group
                    // and can read the new value back through isSwitchEnabled.
                    switchEnabled = checkSwitchSetting();
                    switchCondition.refresh(this);
                }
                break;
            case CONDITION_TIME:
                if (timeCondition != null) {
                    loadConfig();
                    timeCondition.refresh(this);
                }
                break;
            case CONDITION_PRIMARY:
                if (primaryCondition != null) {
                    loadConfig();
                    autoDownloadList = AutoDownloadUpdateEngine.onUpdated().getUserItems();
                    primaryCondition.refresh(this);
                }
                break;
            case CONDITION_OTHER:
                if (otherCondition != null) {
                    loadConfig();
                    otherCondition.refresh(this);
                }
                break;
        }
    }

    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    public List getAutoDownloadList() {
        return autoDownloadList;
    }

    public AutoDownloadCfg getDownloadCfg() {
        return downloadCfg;
    }
}
