/*
 * Keeps a list of recent-task package names in recentTask_table of the database from AstDbHelper,
 * one row per name. insertAll replaces the whole list: for a non-empty input it empties the table
 * with clearAll and then inserts each name. queryAll returns the stored names as strings, and
 * clearAll deletes every row.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

public class RecentTaskTable implements IBaseTable {

    private static final String RECENT_TASK_TABLE_NAME = "recentTask_table";// 最近任务包名的表名

    /**
     * Holds only the column names, where _ID takes BaseColumns._ID, which is "_id".
     */
    private class RecentTaskColumn {
        public static final String _ID = BaseColumns._ID;

        public static final String INDEXED_PACKAGE_NAME = "packageName";
    }

    public RecentTaskTable() {
    }

    public RecentTaskTable(Context context) {

    }

    @Override
    public String getTableName() {
        return RECENT_TASK_TABLE_NAME;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getCreateSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE if not exists ").append(RECENT_TASK_TABLE_NAME).append("(");
        buffer.append(RecentTaskColumn._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        buffer.append(RecentTaskColumn.INDEXED_PACKAGE_NAME).append(" Text");
        buffer.append(");");
        return buffer.toString();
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


    public SqliteHelper getDbHelper() {
        return AstDbHelper.get(AstApp.getInstance());
    }

    /**
     * Being synchronized keeps two calls on the same instance from mixing their clear and insert
     * steps.
     */
    public synchronized int insertAll(List<String> pkgs) {
        int succeedCount = 0;
        // A null or empty list returns 0 before clearAll runs, so the stored list is kept rather
        // than emptied.
        if (pkgs == null || pkgs.size() == 0) {
            return succeedCount;
        }
        // 默认清空表,所有数据
        clearAll();
        SQLiteDatabaseWrapper database = this.getDbHelper().getWritableDatabaseWrapper();
        for (String pkgName : pkgs) {
            ContentValues value = new ContentValues();
            value.put(RecentTaskTable.RecentTaskColumn.INDEXED_PACKAGE_NAME, pkgName);
            succeedCount += database.insert(RecentTaskTable.RECENT_TASK_TABLE_NAME, null, value);
        }
        return succeedCount;
    }

    public List<String> queryAll() {
        Cursor cursor = null;
        List<String> pkgs = new ArrayList<String>();
        SQLiteDatabaseWrapper database = getDbHelper().getReadableDatabaseWrapper();

        try {
            // There is no ORDER BY, so the names come back in whatever order SQLite returns them.
            cursor = database.query(RecentTaskTable.RECENT_TASK_TABLE_NAME, null, null, null, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A row whose name is NULL adds null to the list.
                    pkgs.add(cursor.getString(cursor
                            .getColumnIndex(RecentTaskTable.RecentTaskColumn.INDEXED_PACKAGE_NAME)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pkgs;
    }

    public int clearAll() {
        SQLiteDatabaseWrapper database = getDbHelper().getWritableDatabaseWrapper();
        // A null where clause removes every row, and the number of deleted rows is returned.
        int i = database.delete(RecentTaskTable.RECENT_TASK_TABLE_NAME, null, null);
        return i;
    }
}
