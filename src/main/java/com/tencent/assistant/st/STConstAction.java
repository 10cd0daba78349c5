/*
 * Empty holder class; it declares no members.
 */
package com.tencent.assistant.st;

public class STConstAction {
}
