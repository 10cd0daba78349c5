package com.tencent.assistant.module.wisedownload;

/**
 * This class has no fields or methods; only its default constructor exists.
 */
public class WiseDownloadUtil$UpdateAppDownload {}
