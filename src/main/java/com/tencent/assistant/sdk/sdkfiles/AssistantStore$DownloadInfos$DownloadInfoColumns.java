package com.tencent.assistant.sdk.sdkfiles;

/**
 * Declares no members, so implementing it adds no column names.
 */
public interface AssistantStore$DownloadInfos$DownloadInfoColumns {
}
