/*
 * Describes the qube_app_update_info key/value table, giving its name, content URI, version 1 and
 * creation SQL, with no upgrade or downgrade steps.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class QubeUpdateTable implements IBaseTable {

	public class Clonums {

		public static final String KEY = "key";
		public static final String VALUE = "value";
	}

	public static final String TABLE_NAME = "qube_app_update_info";
	public static final Uri contentUri = Uri
			.parse("content://com.tencent.android.qqdownloader.external.provider/qube_app_update_info");

	@Override
	public int getVersion() {

		return 1;
	}

	@Override
	public String getTableName() {

		return TABLE_NAME;
	}

	@Override
	public String getCreateSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE ").append(TABLE_NAME).append(" (");
		// The key is the primary key with REPLACE on conflict, so writing an existing key replaces
		// its integer value. The full statement is CREATE TABLE qube_app_update_info (key TEXT
		// UNIQUE ON CONFLICT REPLACE PRIMARY KEY,value INTEGER);
		sb.append(Clonums.KEY).append(" TEXT UNIQUE ON CONFLICT REPLACE PRIMARY KEY");
		sb.append(',');
		sb.append(Clonums.VALUE).append(" INTEGER");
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
}
