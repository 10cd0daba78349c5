/*
 * A type with no fields or methods, so its instances hold no data.
 */
package com.tencent.assistant.model.smartcard;

public class SmartCardPersonModel
{
}
