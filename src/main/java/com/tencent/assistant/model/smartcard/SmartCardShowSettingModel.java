package com.tencent.assistant.model.smartcard;

import com.tencent.assistant.protocol.jce.SmartCardCfg;

/**
 * How often a kind of smart card may show: per day and in total, the fewest items it needs, and its
 * priority. One setting per card type and id.
 */
public class SmartCardShowSettingModel {

    public int type;
    public int id;
    public int maxDayShowCount;
    public int maxTotalShowCount;
    public int minItemCount;
    public int count;
    public int priority;
    public String extra;

    /**
     * Takes the values of a setting sent by the server.
     */
    public void readFrom(SmartCardCfg cfg) {
        this.type = cfg.type;
        this.id = cfg.id;
        this.maxDayShowCount = cfg.maxDayShowCount;
        this.maxTotalShowCount = cfg.maxTotalShowCount;
        this.minItemCount = cfg.minItemCount;
        this.count = cfg.count;
        this.priority = cfg.priority;
        this.extra = cfg.extra;
    }
}
