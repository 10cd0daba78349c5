/*
 * Provides the app's main SQLite helper through a lazily created, process-wide singleton. The
 * database name is mobile_ast.db and the version is 8. getTables hands the base helper its list of
 * table classes, and getDBVersion reports the version. get is synchronized, so concurrent first
 * calls create only one instance. The constructor ignores its name and factory parameters and
 * always uses DB_NAME with no cursor factory. Only the version argument is passed through, and get
 * supplies DB_VERSION.
 */
package com.tencent.assistant.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.assistant.db.table.ActionTaskTable;
import com.tencent.assistant.db.table.AppTrafficTable;
import com.tencent.assistant.db.table.AppUpdateIgnoreTable;
import com.tencent.assistant.db.table.AstSettingTable;
import com.tencent.assistant.db.table.DiffUploadInfoTable;
import com.tencent.assistant.db.table.LocalAppTable;
import com.tencent.assistant.db.table.PopUpInfoTable;
import com.tencent.assistant.db.table.RecentTaskTable;
import com.tencent.assistant.db.table.SearchHistoryTable;
import com.tencent.assistant.db.table.ShortCutTable;
import com.tencent.assistant.db.table.SmartCardSettingTable;
import com.tencent.assistant.db.table.SmartCardShowRecordTable;
import com.tencent.assistant.db.table.SplashInfosTable;

public class AstDbHelper extends SqliteHelper {
	
	private static final String DB_NAME = "mobile_ast.db";
	private static final int DB_VERSION = 8;
	
	/**
	 * Table classes returned by getTables. Adding a table means adding its class here.
	 */
	private static final Class[] TABLESS = new Class[]{
		AppTrafficTable.class, AstSettingTable.class, AppUpdateIgnoreTable.class, LocalAppTable.class,
		RecentTaskTable.class, ActionTaskTable.class,PopUpInfoTable.class,SplashInfosTable.class
		,SmartCardSettingTable.class
		,SmartCardShowRecordTable.class
		,ShortCutTable.class
		,DiffUploadInfoTable.class
		,SearchHistoryTable.class
	};
	
	private static volatile SqliteHelper instance = null;
	
	/**
	 * Builds the helper on first call with the given Context. Later calls return the same instance
	 * whatever Context they pass.
	 */
	public static synchronized SqliteHelper get(Context context)
	{
		if (instance == null)
		{
			instance = new AstDbHelper(context, DB_NAME, null, DB_VERSION);
		}
		return instance;
	}
	
	public AstDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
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
