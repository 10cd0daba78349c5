/*
 * Declares the Closer class, which has no fields or methods.
 */
package com.tencent.assistant.utils;

public class Closer {
}
