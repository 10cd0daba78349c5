package com.tencent.assistant.sdk.sdkfiles;

/**
 * Declares no members of its own.
 */
public class SDKConst {
}
