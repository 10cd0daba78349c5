/*
 * Supplies the singleton helper for the statistics database mobile_ast_stat.db at version 4. Its
 * tables are STTable, UserActionTable, BaseConnectionTable, PushTable, StatisticTable and
 * AutoStartConfigTable. The synchronized get builds the helper on first call and returns the same
 * instance from then on. The constructor always uses DB_NAME and a null factory, whatever name and
 * factory are passed.
 */
package com.tencent.assistant.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.assistant.db.table.AutoStartConfigTable;
import com.tencent.assistant.db.table.BaseConnectionTable;
import com.tencent.assistant.db.table.PushTable;
import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.db.table.StatisticTable;
import com.tencent.assistant.db.table.UserActionTable;

public class StatDbHelper extends SqliteHelper {
    private static final String TAG = StatDbHelper.class.getSimpleName();
    
	private static final String DB_NAME = "mobile_ast_stat.db";
	private static final int DB_VERSION = 4;
	
	/**
	 * Table classes returned by getTables. A new statistics table is added here.
	 */
	private static final Class[] TABLESS = new Class [] {
		STTable.class, UserActionTable.class, BaseConnectionTable.class, PushTable.class, StatisticTable.class,
		AutoStartConfigTable.class
	};
	

	private static volatile SqliteHelper instance = null;
	
	public static synchronized SqliteHelper get(Context context)
	{
		if (instance == null)
		{
			instance = new StatDbHelper(context, DB_NAME, null, DB_VERSION);
		}
		return instance;
	}
	
	public StatDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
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
