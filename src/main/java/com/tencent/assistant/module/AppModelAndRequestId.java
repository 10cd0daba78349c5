/*
 * A type with no fields or methods, so its instances hold nothing.
 */
package com.tencent.assistant.module;

public class AppModelAndRequestId {
}
