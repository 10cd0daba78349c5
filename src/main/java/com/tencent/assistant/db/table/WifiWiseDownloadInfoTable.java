/*
 * Declares a SQLite table holding one connectTimes count per row, keyed by an autoincrement row_id
 * instead of the _id column that the other tables here use.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

public class WifiWiseDownloadInfoTable implements IBaseTable {

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return "wifi_wisedownload_infos";
    }

    /**
     * getUpgradeStatements returns null and both version hooks are empty, so these columns only
     * apply where the table is created fresh.
     */
    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE if not exists ");
        sb.append(getTableName());
        sb.append(" (");
        sb.append("row_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("connectTimes INTEGER");
        sb.append(");");
        return sb.toString();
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

    public static class Clonums {

    }
}
