/*
 * Stores ignored-update entries in appupdate_ignore of the AstDbHelper database, one row per
 * package name, version code and version name. getAllIgnored reads every row through fromCursor,
 * addIgnore inserts one row, and removeIgnore deletes rows by package name and version code. These
 * three methods are synchronized on the table instance.
 */
package com.tencent.assistant.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.helper.AstDbHelper;
import com.tencent.assistant.db.helper.SQLiteDatabaseWrapper;
import com.tencent.assistant.db.helper.SqliteHelper;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;

import java.util.ArrayList;

public class AppUpdateIgnoreTable implements IBaseTable {

    public AppUpdateIgnoreTable() {
    }

    /**
     * The Context argument is not used, so both constructors build the same object.
     */
    public AppUpdateIgnoreTable(Context context) {
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return "appupdate_ignore";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE if not exists " + getTableName()
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "packagename TEXT,"
                + "versionCode" + " INTEGER,"
                + "versionName" + " TEXT);";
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

    /**
     * Maps the current row by column name, so the cursor must already be positioned on a row.
     */
    protected AppUpdateIgnoreInfo fromCursor(Cursor c) {
        AppUpdateIgnoreInfo info = new AppUpdateIgnoreInfo();
        info.packageName = c.getString(c.getColumnIndex("packagename"));
        info.versionCode = c.getInt(c.getColumnIndex("versionCode"));
        info.versionName = c.getString(c.getColumnIndex("versionName"));

        return info;
    }

    /**
     * Returns an empty list when the table is empty or the query fails; exceptions are swallowed
     * and any rows read before them are kept.
     */
    public synchronized ArrayList<AppUpdateIgnoreInfo> getAllIgnored() {
        ArrayList<AppUpdateIgnoreInfo> ignoredList = new ArrayList<AppUpdateIgnoreInfo>();
        SQLiteDatabaseWrapper db = getDbHelper()
                .getReadableDatabaseWrapper();
        Cursor c = null;
        try {
            c = db.query("appupdate_ignore", null,
                    null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    ignoredList.add(fromCursor(c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (c != null)
                c.close();
        }
        return ignoredList;
    }

    /**
     * There is no duplicate check, so adding the same package and version twice stores two rows;
     * the result is false only when insert returns -1.
     */
    public synchronized boolean addIgnore(AppUpdateIgnoreInfo info) {
        ContentValues values = new ContentValues();
        values.put("packagename", info.packageName);
        values.put("versionCode", info.versionCode);
        values.put("versionName", info.versionName);
        SQLiteDatabaseWrapper db = getDbHelper()
                .getWritableDatabaseWrapper();
        long ret = db.insert("appupdate_ignore",
                null, values);
        return ret != -1;
    }

    public synchronized int removeIgnore(AppUpdateIgnoreInfo info) {
        SQLiteDatabaseWrapper db = getDbHelper()
                .getWritableDatabaseWrapper();
        // The version code is bound as text (120 becomes "120"); every matching row is deleted and
        // the count is returned, 0 when none matched.
        int ret = db.delete("appupdate_ignore",
                "packagename = ? and versionCode = ?", new String[]{
                        info.packageName, Integer.toString(info.versionCode)});
        return ret;
    }
    
    public SqliteHelper getDbHelper() {
        return AstDbHelper.get(AstApp.getInstanceBlocking());
    }

    public static class Column {

    }
}
