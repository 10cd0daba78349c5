/*
 * Describes the version-1 table st_connection_data, whose rows hold an aid text and a content
 * blob; its upgrade and downgrade hooks do nothing.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

public class BaseConnectionTable implements IBaseTable {
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return "st_connection_data";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE if not exists " + getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "aid TEXT,"
                + "content BLOB);";
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Upgrading from 1 to 2 runs the same statement as getCreateSql, and "if not exists" makes
        // it do nothing when the table is already there.
        if (oldVersion == 1 && newVersion ==2){
            return new String[]{
                    "CREATE TABLE if not exists " + getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "aid TEXT,"
                            + "content BLOB);"
            };
        }
        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }
}
