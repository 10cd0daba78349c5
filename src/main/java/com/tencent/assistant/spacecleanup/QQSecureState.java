/*
 * Eight states, from loading through install, upgrade and download failures to ready and scan
 * failure.
 */
package com.tencent.assistant.spacecleanup;

public enum QQSecureState {
    Loading,
    LoadFailed,
    NotInstall,
    NeedUpgrade,
    DownloadFailed,
    HasTask,
    Ready,
    ScanFailed,
}
