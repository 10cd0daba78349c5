package com.tencent.assistant.model.smartcard;

/**
 * One showing of a smart card, as kept in SmartCardShowRecordTable: the card's type and id and when
 * it was shown.
 */
public class SmartCardShowRecordDBModel
{
    public int type;

    public int id;

    public long showTime;
}
