package com.tencent.assistant.model.smartcard;

/**
 * Has no members and extends only Object.
 */
public class SmartCardShowRecordDBModel
{
}
