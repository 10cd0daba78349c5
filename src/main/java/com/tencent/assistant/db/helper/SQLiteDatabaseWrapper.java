/*
 * Wraps an SQLiteDatabase so that each call forwards to it inside a try block. Any Throwable is
 * printed and replaced by a fallback value: -1 for insert, 0 for delete and update, and null for
 * cursors and compiled statements. Callers must check these fallbacks, since nothing is thrown.
 * The transaction methods follow SQLiteDatabase's order. Call beginTransaction, then
 * setTransactionSuccessful once the work succeeds, then endTransaction. Without
 * setTransactionSuccessful, endTransaction rolls the work back.
 */
package com.tencent.assistant.db.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SQLiteDatabaseWrapper
{
	private SQLiteDatabase database;

	public SQLiteDatabaseWrapper(SQLiteDatabase database)
	{
		this.database = database;
	}

	public long insert(String table, String nullColumnHack,
			ContentValues values)
	{
		// -1 is also SQLiteDatabase.insert's own error result, so a thrown error and a rejected
		// row look the same.
		long result = -1l;
		try
		{
			result = database.insert(table, nullColumnHack, values);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public Cursor rawQuery(String sql, String[] selectionArgs)
	{
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery(sql, selectionArgs);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return cursor;
	}

	public int delete(String table, String whereClause, String[] whereArgs)
	{
		int result = 0;
		try
		{
			result = database.delete(table, whereClause, whereArgs);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy)
	{
		Cursor cursor = null;
		try
		{
			cursor = database.query(table, columns, selection, selectionArgs,
					groupBy, having, orderBy);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return cursor;
	}
	
	/**
	 * Same as query, but passes limit, for example "10", to cap the rows returned.
	 */
	public Cursor queryWithLimit(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{
		Cursor cursor = null;
		try
		{
			cursor = database.query(table, columns, selection, selectionArgs,
					groupBy, having, orderBy, limit);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return cursor;
	}

	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs)
	{
		int result = 0;
		try
		{
			result = database.update(table, values, whereClause, whereArgs);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public void beginTransaction()
	{
		try
		{
			database.beginTransaction();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the SQL fails to compile, so callers must null-check before binding.
	 */
	public SQLiteStatement compileStatement(String sql)
	{
		SQLiteStatement result = null;
		try
		{
			result = database.compileStatement(sql);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public void setTransactionSuccessful()
	{
		try
		{
			database.setTransactionSuccessful();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public void endTransaction()
	{
		try
		{
			database.endTransaction();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
