/*
 * Adds no rules of its own; SmartCardShowJupge's setting and limit checks apply unchanged.
 */
package com.tencent.assistant.manager.smartcard;

public class SmartCardSmartUpdateController extends SmartCardShowJupge {
}
