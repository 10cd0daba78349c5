/*
 * Final class with no members; it holds no result codes.
 */
package com.tencent.assistant.protocol;

public final class ResultCode {
}
