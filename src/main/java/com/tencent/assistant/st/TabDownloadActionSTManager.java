package com.tencent.assistant.st;

import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.protocol.jce.StatDownloadManageAction;
import com.tencent.assistant.utils.JceUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class TabDownloadActionSTManager extends AbstractSTManager {
    private static TabDownloadActionSTManager instance = null;
    private ArrayList<StatDownloadManageAction> actions = null;

    public TabDownloadActionSTManager() {
        this.actions = new ArrayList<>();
    }

    public static synchronized TabDownloadActionSTManager getInstance() {
        TabDownloadActionSTManager tabDownloadActionSTManager;
        synchronized (TabDownloadActionSTManager.class) {
            if (instance == null) {
                instance = new TabDownloadActionSTManager();
            }
            tabDownloadActionSTManager = instance;
        }
        return tabDownloadActionSTManager;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public byte getType() {
        return 12;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public void flush() {
        flushActions();
    }

    /**
     * Encodes every queued action and passes them to STTable in one batchInsert. The queue is
     * cleared only when batchInsert reports success, so a failed insert keeps the actions for the
     * next flush. batchInsert is called even when the queue is empty.
     */
    private void flushActions() {
        ArrayList encodedActions = new ArrayList();
        Iterator<StatDownloadManageAction> it = this.actions.iterator();
        while (it.hasNext()) {
            encodedActions.add(JceUtils.encodeStruct(it.next()));
        }
        if (STTable.getInstance().batchInsert(getType(), encodedActions)) {
            this.actions.clear();
        }
    }
}
