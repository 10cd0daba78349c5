/*
 * Adds nothing to SmartCardShowJupge, so its setting, record and limit rules apply unchanged.
 */
package com.tencent.assistant.manager.smartcard;

public class SmartCardFriendsController extends SmartCardShowJupge{

}
