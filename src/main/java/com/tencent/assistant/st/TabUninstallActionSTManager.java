/*
 * Holds one StatAppUnInstall made in the constructor and, on each flush, encodes it and inserts it
 * into STTable under type 10.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.protocol.jce.StatAppUnInstall;
import com.tencent.assistant.utils.JceUtils;

public class TabUninstallActionSTManager extends AbstractSTManager {
    private StatAppUnInstall action = null;

    public TabUninstallActionSTManager() {
        this.action = new StatAppUnInstall();
    }

    /**
     * An empty encoding is skipped; each flush inserts the same struct again.
     */
    private void flushAction() {
        if (this.action != null) {
            byte[] encodeStruct = JceUtils.encodeStruct(this.action);
            if (encodeStruct.length > 0) {
                STTable.getInstance().insert(getType(), encodeStruct);
            }
        }
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public byte getType() {
        return 10;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public void flush() {
        flushAction();
    }
}
