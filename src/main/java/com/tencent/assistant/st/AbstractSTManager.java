/*
 * Base for one type of statistic. Each subclass gives its type byte and a flush that writes its
 * buffered data to STTable. buildStruct reads back up to the configured report size of pending
 * rows of that type and packs them for upload, together with their row ids. Construction alone
 * registers the instance with STManager.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.Settings;
import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.protocol.jce.StatReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类统计数据的管理：子类给出统计类型并在flush时把数据写入STTable；
 * 上报时按类型读出待报的行组成一个StatReportItem。创建时向STManager登记。
 */
public abstract class AbstractSTManager implements STListener {

    protected AbstractSTManager() {
        // This runs before subclass field initializers, so a subclass's own fields still hold
        // their default values at this point.
        STManager.getInstance().registerManager(this);
    }

    @Override
    public abstract byte getType();

    @Override
    public abstract void flush();

    /**
     * 读出本类型最多Settings.getReportSize条待报数据；items为这些行的id，上报成功后据此删除。无数据时返回null
     */
    @Override
    public STStruct buildStruct() {
        byte type = getType();
        List<Long> ids = new ArrayList<Long>();
        List<byte[]> datas = new ArrayList<byte[]>();
        // Fills ids and datas side by side, one entry each per row. For example, a report size of
        // 50 loads at most 50 rows.
        STTable.getInstance().loadByType(type, Settings.getInstance().getReportSize(type), ids, datas);
        if (ids.isEmpty()) {
            return null;
        }
        StatReportItem reportItem = new StatReportItem();
        reportItem.type = type;
        // Copies datas into a new list, so the report item does not share the list filled by
        // loadByType.
        reportItem.data = new ArrayList<byte[]>(datas);
        STStruct struct = new STStruct();
        struct.reportItem = reportItem;
        // The row ids go with the struct so that rows can be deleted once the report is confirmed.
        struct.items = ids;
        return struct;
    }
}
