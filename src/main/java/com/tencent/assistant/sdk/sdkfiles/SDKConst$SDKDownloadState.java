package com.tencent.assistant.sdk.sdkfiles;

/**
 * Declares no constants. getDownloadStatus returns plain int codes instead.
 */
public interface SDKConst$SDKDownloadState {
}
