/*
 * Declares an empty public class with only the default constructor.
 */
package com.tencent.assistant.utils;

public class AniUtil {
}
