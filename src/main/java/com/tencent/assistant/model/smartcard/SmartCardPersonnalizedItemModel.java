package com.tencent.assistant.model.smartcard;

/**
 * Has no members; its name is spelled differently from SmartCardPersonalizedModel.
 */
public class SmartCardPersonnalizedItemModel
{
}
