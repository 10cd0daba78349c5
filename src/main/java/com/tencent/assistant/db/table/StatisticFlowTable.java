/*
 * Declares the schema of a table of flow records, each with a network type, start, end and
 * creation times, and holds no read or write methods of its own. The version is fixed at 1 and the
 * upgrade statements are always null.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

public class StatisticFlowTable implements IBaseTable
{

	/**
	 * 版本更新
	 * 表版本(同数据库版本)
	 *
	 * @return
	 */
	@Override
	public int getVersion()
	{
		return 1;
	}

	/**
	 * 表名(表ID)
	 *
	 * @return
	 */
	@Override
	public String getTableName()
	{
		return TABLE_ID;
	}

	/**
	 * 表创建时的语句
	 *
	 * @return
	 */
	@Override
	public String getCreateSql()
	{
		// hdid and createTime are declared varchar, which SQLite stores with text affinity, while
		// the times and flow are integers.
		return "CREATE TABLE if not exists " + TABLE_ID + " (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "hdid varchar," + "netType INTEGER," + "startTime INTEGER," + "endTime INTEGER," + "flow INTEGER," + "createTime varchar" + ");";
	}

	/**
	 * 表更新时的语句
	 *
	 * @param oldVersion
	 * @param newVersion
	 * @return
	 */
	@Override
	public String[] getUpgradeStatements(int oldVersion, int newVersion)
	{
		return null;
	}

	/**
	 * 表升级时，数据库升级工作
	 *
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db)
	{

	}

	/**
	 * 表降级时，数据库降级工作
	 *
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db)
	{

	}

	// ------------------------------------------------------
	// 表名
	// ------------------------------------------------------
	public final static String TABLE_ID = "traffic_statis";
}
