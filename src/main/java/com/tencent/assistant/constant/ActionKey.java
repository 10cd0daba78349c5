/*
 * Holds one public static string key, "code", in a final class.
 */
package com.tencent.assistant.constant;

public final class ActionKey {
    public static String CODE = "code";
    
}
