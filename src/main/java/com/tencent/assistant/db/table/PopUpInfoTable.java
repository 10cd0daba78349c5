/*
 * Declares the schema of pop_up_info_table through IBaseTable, with one row per show time and
 * configured interval, and has no read or write methods of its own.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

public class PopUpInfoTable implements IBaseTable {
    private static final String POP_UP_INFO_TABLE_NAME = "pop_up_info_table";
    private static final String COLUMN_SHOW_TIME = "showTime";
    private static final String COLUMN_CYCLE = "cycle";//配置的间隔时间

    public PopUpInfoTable() {

    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * 获取表名
     */
    @Override
    public String getTableName() {
        return POP_UP_INFO_TABLE_NAME;
    }

    /**
     * 获取建表语句
     */
    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE if not exists ").append(POP_UP_INFO_TABLE_NAME).append("(").append("_id")
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(COLUMN_SHOW_TIME).append(" INTEGER,");
        sb.append(COLUMN_CYCLE).append(" INTEGER");
        sb.append(");");
        return sb.toString();
    }



    /**
     * 表结构有变动时，该表升级时执行的语句
     */

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        if(newVersion == 4) {
            // When the target version is 4 the create statement is returned as an upgrade step,
            // and because it uses IF NOT EXISTS it does nothing if the table is already there.
            return new String[]{ getCreateSql(),};
        }

        return null;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    /**
     * 处理降级操作
     */
    @Override
    public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

    }
}
