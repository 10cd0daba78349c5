/*
 * Wraps one int value, zero by default, in an object callers can share and update.
 */
package com.tencent.assistant.model;

public class JceWrapper {

	public int value = 0;
}
