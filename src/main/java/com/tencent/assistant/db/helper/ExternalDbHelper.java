/*
 * Supplies one process-wide SqliteHelper for external.db at version 1, with the QubeUpdateTable
 * and QubeDownloadTable classes as its schema through getTables.
 */
package com.tencent.assistant.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.assistant.db.table.QubeDownloadTable;
import com.tencent.assistant.db.table.QubeUpdateTable;

public class ExternalDbHelper extends SqliteHelper {

	private static volatile SqliteHelper instance;
	private static final String DB_NAME = "external.db";
	private static final int DB_VERSION = 1;

	private static final Class[] TABLESS = { QubeUpdateTable.class, QubeDownloadTable.class };

	/**
	 * Because creation is synchronized and lazy, concurrent first callers share one instance, and
	 * the context passed on later calls is ignored.
	 */
	public static synchronized SqliteHelper get(Context context) {
		if (instance == null) {
			instance = new ExternalDbHelper(context, DB_NAME, null, DB_VERSION);
		}
		return instance;
	}

	public ExternalDbHelper(Context context, String sqliteName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public Class[] getTables() {
		return TABLESS;
	}

	@Override
	public int getDBVersion() {
		return DB_VERSION;
	}

}
