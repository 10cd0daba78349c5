/*
 * Supplies the singleton helper for mobile_ast_download2.db at version 10. Its tables are
 * DownloadsInfoTable, DownloadCache and DownloadsOuterMappingTable. AssistantProvider reads
 * through this helper. As with the other helpers, the constructor ignores its name and factory
 * arguments. The synchronized get builds the instance once and returns it from then on.
 */
package com.tencent.assistant.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.assistant.db.table.DownloadsInfoTable;
import com.tencent.assistant.db.table.DownloadsOuterMappingTable;
import com.tencent.download2.utils.DownloadCache;

public class DownloadDbHelper extends SqliteHelper {
	private static final String DB_NAME = "mobile_ast_download2.db";
	private static final int DB_VERSION = 10;

	private static final String TAG = DownloadDbHelper.class.getSimpleName();
	private static final Class[] TABLESS = new Class [] { DownloadsInfoTable.class, DownloadCache.class,
            DownloadsOuterMappingTable.class };


	private static volatile SqliteHelper instance = null;
	
	public static synchronized SqliteHelper get(Context context)
	{
		if (instance == null)
		{
			instance = new DownloadDbHelper(context, DB_NAME, null, DB_VERSION);
		}
		return instance;
	}
	
	public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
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
