/*
 * Declares an empty class with no members.
 */
package com.tencent.assistant.activity.fragment.tab;

public class TXActionBarHelper {
}
