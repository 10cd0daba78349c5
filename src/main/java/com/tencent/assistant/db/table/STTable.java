/*
 * Queues statistics records for upload in the st_data table of the StatDbHelper database.
 * Producers call insert or batchInsert with a type byte and an encoded blob. The uploader reads a
 * batch with loadByType, which returns row ids and blobs, and passes those ids to deleteByIds once
 * they are sent. The data methods are synchronized on the instance, so callers sharing
 * getInstance() never interleave.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.db.helper.StatDbHelper;

import java.util.List;

/**
 * 待上报的统计数据：每行为一种统计类型(AbstractSTManager.getType)的一条JCE编码数据，上报成功后删除
 */
public class STTable implements IBaseTable {

    public static final String TABLE_NAME = "st_data";

    private static STTable instance;

    /**
     * Public so SqliteHelper can create it by reflection; that instance does not share the
     * singleton's lock.
     */
    public STTable() {
    }

    public static synchronized STTable getInstance() {
        if (instance == null) {
            instance = new STTable();
        }
        return instance;
    }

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
        return "CREATE TABLE if not exists " + TABLE_NAME + " (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "type INTEGER," + "data BLOB" + ");";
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
        return StatDbHelper.get(AstApp.getInstanceBlocking());
    }

    public synchronized boolean insert(byte type, byte[] data) {
        if (data == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The byte is stored as a signed integer, so type (byte) -1 is kept as -1, not 255.
        values.put("type", type);
        values.put("data", data);
        // Only positive row ids count as success; -1 means the insert failed.
        return getHelper().getWritableDatabaseWrapper().insert(TABLE_NAME, null, values) > 0;
    }

    /**
     * 在一个事务中插入多条，跳过null；全部插入才返回true
     */
    public synchronized boolean batchInsert(byte type, List dataList) {
        if (dataList == null) {
            return false;
        }
        SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
        boolean result = false;
        SQLiteStatement stmt = null;
        db.beginTransaction();
        try {
            stmt = db.compileStatement("INSERT INTO " + TABLE_NAME + " (type, data) values (?, ?)");
            if (stmt != null) {
                for (Object data : dataList) {
                    if (data == null) {
                        continue;
                    }
                    stmt.bindLong(1, type);
                    // An element that is not a byte[] throws ClassCastException, which is caught
                    // below. The transaction is then never marked successful, so every insert of
                    // this call is rolled back and false is returned.
                    stmt.bindBlob(2, (byte[]) data);
                    stmt.executeInsert();
                }
                // Also reached for an empty list or a list of only nulls, which commits nothing
                // yet returns true.
                db.setTransactionSuccessful();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return result;
    }

    /**
     * 按插入顺序读出某类型最多limit条，行id放入ids，数据放入datas
     */
    public synchronized void loadByType(byte type, int limit, List<Long> ids, List<byte[]> datas) {
        Cursor cursor = null;
        try {
            // Type 5 is passed as the text "5", and the column's INTEGER affinity makes it compare
            // equal to 5. Ordering by _id gives the oldest rows first. ids and datas grow in step,
            // so ids.get(i) belongs to datas.get(i); the lists are appended to, not cleared.
            cursor = getHelper().getReadableDatabaseWrapper().queryWithLimit(TABLE_NAME, new String[] {"_id", "data"}, "type=?",
                    new String[] {String.valueOf(type)}, null, null, "_id asc", String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ids.add(Long.valueOf(cursor.getLong(0)));
                    datas.add(cursor.getBlob(1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void deleteByIds(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
        db.beginTransaction();
        try {
            // Nothing is caught here: a failing delete propagates, and endTransaction without
            // setTransactionSuccessful rolls back every delete of the call.
            for (Long id : ids) {
                db.delete(TABLE_NAME, "_id=?", new String[] {String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
