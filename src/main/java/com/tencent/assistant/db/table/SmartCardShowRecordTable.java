/*
 * Logs each showing of a smart card in the AstDbHelper database as a row of card type, card id and
 * show time. getAll reads the whole log, oldest first, into SmartCardShowRecordDBModel objects.
 * deleteBefore drops entries older than a cut-off.
 */
package com.tencent.assistant.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.model.smartcard.SmartCardShowRecordDBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能卡片的展示记录，每次展示一行
 */
public class SmartCardShowRecordTable implements IBaseTable {

    public static final String TABLE_NAME = "smart_card_show_record";

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE if not exists " + TABLE_NAME + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "type INTEGER," + "card_id INTEGER,"
                + "show_time INTEGER" + ");";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.getInstanceBlocking());
    }

    public List<SmartCardShowRecordDBModel> getAll() {
        List<SmartCardShowRecordDBModel> result = new ArrayList<SmartCardShowRecordDBModel>();
        Cursor cursor = null;
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        try {
            // Sorting by show_time ascending puts the oldest showing first; rows with equal times
            // have no defined order.
            cursor = db.query(TABLE_NAME, new String[] {"type", "card_id", "show_time"}, null, null, null, null, "show_time asc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SmartCardShowRecordDBModel record = new SmartCardShowRecordDBModel();
                    // Indexes 0..2 follow the projection order: type, card_id, show_time.
                    record.type = cursor.getInt(0);
                    record.id = cursor.getInt(1);
                    record.showTime = cursor.getLong(2);
                    result.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Errors are only logged; the rows read before the failure are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Drops the records of showings before the given time (milliseconds).
     */
    public int deleteBefore(long time) {
        // The comparison is strict: with records at 1000, 2000 and 3000, deleteBefore(2000)
        // removes only the one at 1000. Returns what the wrapper's delete reports.
        return getHelper().getWritableDatabaseWrapper().delete(TABLE_NAME, "show_time<?", new String[] {String.valueOf(time)});
    }
}
