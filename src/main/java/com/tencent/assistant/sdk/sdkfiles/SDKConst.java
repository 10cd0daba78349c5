/*
 * Declares only an empty nested interface and has no members of its own.
 */
package com.tencent.assistant.sdk.sdkfiles;

public class SDKConst {

    public interface SDKDownloadState {
    }
}
