package com.tencent.assistant.st;

import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.protocol.jce.StatUpdateManageAction;
import com.tencent.assistant.utils.JceUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class TabUpdateActionSTManager extends AbstractSTManager {
    private static TabUpdateActionSTManager instance = null;
    private ArrayList<StatUpdateManageAction> actions = null;

    public TabUpdateActionSTManager() {
        this.actions = new ArrayList<>();
    }

    public static synchronized TabUpdateActionSTManager getInstance() {
        TabUpdateActionSTManager tabUpdateActionSTManager;
        synchronized (TabUpdateActionSTManager.class) {
            if (instance == null) {
                instance = new TabUpdateActionSTManager();
            }
            tabUpdateActionSTManager = instance;
        }
        return tabUpdateActionSTManager;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public byte getType() {
        return 13;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public void flush() {
        flushActions();
    }

    /**
     * Encodes all queued update actions and stores them under type 13 in a single batchInsert. The
     * queue is cleared only if that call returns true, so a failed insert leaves the actions
     * queued for the next flush.
     */
    private void flushActions() {
        ArrayList encodedActions = new ArrayList();
        Iterator<StatUpdateManageAction> it = this.actions.iterator();
        while (it.hasNext()) {
            encodedActions.add(JceUtils.encodeStruct(it.next()));
        }
        if (STTable.getInstance().batchInsert(getType(), encodedActions)) {
            this.actions.clear();
        }
    }
}
