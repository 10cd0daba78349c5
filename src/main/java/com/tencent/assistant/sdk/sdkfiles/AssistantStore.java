package com.tencent.assistant.sdk.sdkfiles;

/**
 * Declares no members of its own. DownloadInfos carries the provider URIs.
 */
public class AssistantStore {
}
