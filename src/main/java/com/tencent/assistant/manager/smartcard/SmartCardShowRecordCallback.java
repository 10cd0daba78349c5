/*
 * An empty interface that declares no methods, so implementing it requires nothing.
 */
package com.tencent.assistant.manager.smartcard;

public interface SmartCardShowRecordCallback {
}
