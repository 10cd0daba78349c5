/*
 * Describes the version-1 SQLite table action_task_table, with an auto-increment id and
 * packageName, version, action and integer result columns. getUpgradeStatements returns null for
 * every version pair, and the upgrade and downgrade hooks do nothing.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

public class ActionTaskTable implements IBaseTable {
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return "action_task_table";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE if not exists " + getTableName() +"( _id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT , version TEXT,action TEXT, result INTEGER);";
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
}
