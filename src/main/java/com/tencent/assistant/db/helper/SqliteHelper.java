/*
 * Builds SQLite databases from a list of table classes. The subclass names the classes, and each
 * create, upgrade or downgrade callback instantiates them by reflection and runs every table's
 * statements and hooks in list order. Each statement goes through execSafely, so a failing
 * statement is logged and skipped rather than aborting the callback.
 */
package com.tencent.assistant.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.assistant.db.table.IBaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库helper的基类：子类给出库中各表的类(IBaseTable实现)和库版本，
 * 建库时执行各表的建表语句，升级时逐版本执行各表的升级语句
 */
public abstract class SqliteHelper extends SQLiteOpenHelper {

	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 库中各表的类，每个类须实现IBaseTable并有无参构造
	 */
	public abstract Class[] getTables();

	/**
	 * 库版本
	 */
	public abstract int getDBVersion();

	/**
	 * Each call wraps whatever getWritableDatabase returns in a new wrapper. The first such call
	 * is what makes SQLiteOpenHelper open the file and run onCreate or onUpgrade.
	 */
	public SQLiteDatabaseWrapper getWritableDatabaseWrapper() {
		return new SQLiteDatabaseWrapper(getWritableDatabase());
	}

	public SQLiteDatabaseWrapper getReadableDatabaseWrapper() {
		return new SQLiteDatabaseWrapper(getReadableDatabase());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		List<IBaseTable> tables = createTables();
		for (IBaseTable table : tables) {
			execSafely(db, table.getCreateSql());
		}
	}

	/**
	 * 逐个版本执行各表的升级语句（表不存在时语句失败并跳过），再补建不存在的表，最后交给各表自己的升级处理
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		List<IBaseTable> tables = createTables();
		for (IBaseTable table : tables) {
			// Steps one version at a time, so going from 2 to 4 asks the table for (2,3) and then
			// for (3,4).
			for (int version = oldVersion; version < newVersion; version++) {
				String[] statements = table.getUpgradeStatements(version, version + 1);
				if (statements != null) {
					for (String sql : statements) {
						execSafely(db, sql);
					}
				}
			}
			// Runs after the upgrade statements so that a table missing from the old database gets
			// created. An existing table is left alone when its statement says "if not exists", as
			// the create statements here do.
			execSafely(db, table.getCreateSql());
			table.onUpgrade(oldVersion, newVersion, db);
		}
	}

	/**
	 * Overridden so a lower version reaches each table's hook instead of SQLiteOpenHelper's
	 * default, which throws.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		List<IBaseTable> tables = createTables();
		for (IBaseTable table : tables) {
			table.onDowngrade(oldVersion, newVersion, db);
		}
	}

	private List<IBaseTable> createTables() {
		List<IBaseTable> tables = new ArrayList<IBaseTable>();
		Class[] classes = getTables();
		if (classes == null) {
			return tables;
		}
		for (Class clazz : classes) {
			try {
				// A class without a public no-argument constructor, or one that is not an
				// IBaseTable, is logged and left out, so its table is neither created nor
				// upgraded.
				tables.add((IBaseTable) clazz.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tables;
	}

	private static void execSafely(SQLiteDatabase db, String sql) {
		if (sql == null) {
			return;
		}
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
