/*
 * Holds one StatPhotoBackup made in the constructor and, on each flush, encodes it and inserts it
 * into STTable under type 9.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.protocol.jce.StatPhotoBackup;
import com.tencent.assistant.utils.JceUtils;

public class PhotoBackupSTManager extends AbstractSTManager {
    private StatPhotoBackup photoBackup = null;

    public PhotoBackupSTManager() {
        this.photoBackup = new StatPhotoBackup();
    }

    /**
     * An encoding that is null or empty is skipped; otherwise each call inserts a new row for the
     * same struct.
     */
    public void flushPhotoBackup() {
        if (this.photoBackup != null) {
            byte[] encodeStruct = JceUtils.encodeStruct(this.photoBackup);
            if (encodeStruct != null && encodeStruct.length > 0) {
                STTable.getInstance().insert(getType(), encodeStruct);
            }
        }
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public byte getType() {
        return 9;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public void flush() {
        flushPhotoBackup();
    }
}
