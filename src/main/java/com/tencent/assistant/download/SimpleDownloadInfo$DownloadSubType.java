package com.tencent.assistant.download;

/**
 * Declares no fields, constructors or methods of its own.
 */
public class SimpleDownloadInfo$DownloadSubType {
}
