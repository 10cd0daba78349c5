package com.tencent.assistant.utils.filescan;

/* SKELETON */
public class FileScanInfo {
}
