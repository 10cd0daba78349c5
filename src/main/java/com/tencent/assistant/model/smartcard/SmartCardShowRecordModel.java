/*
 * Holds a card's type and id with its per-day and total show counts.
 */
package com.tencent.assistant.model.smartcard;

/**
 * 卡片展示记录
 *
 */
public class SmartCardShowRecordModel
{
    public int type;
    public int id;
    public int dayShowCount;
    public int totalShowCount;
}
