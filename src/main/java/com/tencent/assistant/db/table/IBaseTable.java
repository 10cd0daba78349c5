package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表的描述：表名、建表语句、版本号，以及升级、降级时的处理
 */
public interface IBaseTable {

    /**
     * 获取表名
     */
    String getTableName();

    /**
     * 获取建表语句
     */
    String getCreateSql();

    /**
     * 获取当前表的版本号
     */
    int getVersion();

    /**
     * 表结构有变动时，该表升级时的操作
     */
    void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db);

    /**
     * 表结构升级时需要执行的语句，无则返回null
     */
    String[] getUpgradeStatements(int oldVersion, int newVersion);

    /**
     * 处理降级操作
     */
    void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db);


}
