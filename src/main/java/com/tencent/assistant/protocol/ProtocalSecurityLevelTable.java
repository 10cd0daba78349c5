/*
 * Maps protocol command ids to a security level, built once at class load. Each id in
 * securityCodes gets level 1, and getSecurityLevel returns 0 for any id not listed.
 */
package com.tencent.assistant.protocol;

import java.util.concurrent.ConcurrentHashMap;

public class ProtocalSecurityLevelTable {
    private static ConcurrentHashMap levelMap = new ConcurrentHashMap();
    private static int[] securityCodes;

    static {
        securityCodes = new int[]{25, 34, 35, 33, 32, 29, 50, 55, 52, 54};
        int index = 0;

        for(int length = securityCodes.length; index < length; ++index) {
            levelMap.put(securityCodes[index], 1);
        }

    }

    public static int getSecurityLevel(int cmdId) {
        Integer level = (Integer)levelMap.get(cmdId);
        return level != null?level.intValue():0;
    }
}
