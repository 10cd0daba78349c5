/*
 * Supplies report type 9 to BaseByteSTManager; its constructor is private.
 */
package com.tencent.assistant.st;

public class PhotoBackupBytesSTManager extends BaseByteSTManager {

    private PhotoBackupBytesSTManager() {
    }

    @Override
    public byte getType() {
        return 9;
    }
}
