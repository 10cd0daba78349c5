/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.assistant.utils;

public class OpenFileUtils {
}
