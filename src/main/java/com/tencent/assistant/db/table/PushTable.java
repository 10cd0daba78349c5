package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

/**
 * Describes a table holding a date and a push id per row. This class only creates it.
 */
public class PushTable implements IBaseTable {

    private static final String PUSH_TABLE = "push_table";//推送表

    private static final String DATE = "date";//当前日期

    /**
     * This id column is separate from the _id primary key.
     */
    private static final String ID = "id";//推送ID

    public PushTable() {

    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getTableName() {
        return PUSH_TABLE;
    }

    @Override
    public String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE if not exists ").append(PUSH_TABLE).append("( ");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ") .append(DATE).append(" INTEGER,");
        // SQLite gives the declared type LONG numeric affinity, so integer ids are stored as
        // integers.
        builder.append(ID).append(" LONG");
        builder.append(");");

        return builder.toString();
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
     * Declares no members. The column names are the private constants of PushTable.
     */
    public static class Clonums {
    }
}
