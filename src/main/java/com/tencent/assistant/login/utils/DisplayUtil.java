/*
 * Declares an empty class with no members.
 */
package com.tencent.assistant.login.utils;

public class DisplayUtil
{
}
