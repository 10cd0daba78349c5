/*
 * Describes the qube_theme_download_status table, giving its name, content URI, version 1 and
 * creation SQL, with no upgrade or downgrade steps.
 */
package com.tencent.assistant.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Description :记录下载三方应用过程信息
 */

public class QubeDownloadTable implements IBaseTable {

	public class Clonums {

		public static final String PACKAGE = "package";
		public static final String STATE = "state";
	}

	public static final String TABLE_NAME = "qube_theme_download_status";
	public static final Uri contentUri = Uri
			.parse("content://com.tencent.android.qqdownloader.external.provider/qube_theme_download_status");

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
		// The package is the primary key with REPLACE on conflict, so inserting an existing
		// package overwrites its row instead of failing. The full statement is CREATE TABLE
		// qube_theme_download_status (package  TEXT UNIQUE ON CONFLICT REPLACE PRIMARY KEY,state
		// VARCHAR(16));
		sb.append(Clonums.PACKAGE).append("  TEXT UNIQUE ON CONFLICT REPLACE PRIMARY KEY");
		sb.append(',');
		sb.append(Clonums.STATE).append(" VARCHAR(");
		sb.append(16);
		sb.append(')');
		sb.append(");");
		return sb.toString();
	}

	@Override
	public String[] getUpgradeStatements(int oldVersion, int newVersion) {

		// Returning null means the table supplies no upgrade statements.
		return null;
	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
	}

	@Override
	public void onDowngrade(int oldVersion, int newVersion, SQLiteDatabase db) {
	}
}
