/*
 * Defines the SQLite schema for user action log rows: a scene code, an action code and optional
 * extra text, keyed by an autoincrement _id.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;

public class UserActionTable implements IBaseTable {

	public static final String TAG = UserActionTable.class.getSimpleName();

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public String getTableName() {
		return "useraction_log_table";
	}

	@Override
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE if not exists ");
		// The name comes from getTableName, so the create statement cannot drift from it. "if not
		// exists" makes a repeated create a no-op.
		sb.append(getTableName() + "(");
		sb.append(" _id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb.append("scene INTEGER ,");
		sb.append("action INTEGER, ");
		sb.append("extraData TEXT");
		sb.append(");");
		return sb.toString();
	}

	@Override
	public String[] getUpgradeStatements(int oldversion, int newversion) {
		return null;
	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {

	}
  
	@Override
	public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {

	}

}
