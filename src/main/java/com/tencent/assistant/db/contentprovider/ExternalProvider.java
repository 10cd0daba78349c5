/*
 * Gives read-only ContentProvider access to tables in the ExternalDbHelper database. query opens
 * the helper's readable database and returns a cursor only for qube_theme_download_status and
 * qube_app_update_info. Any other table, and every insert, delete and update call, prints a stack
 * trace and returns null or 0 without touching the data. onCreate must run first, because it sets
 * the helper that query uses.
 */
package com.tencent.assistant.db.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.assistant.db.helper.ExternalDbHelper;
import com.tencent.assistant.db.helper.SqliteHelper;

import unnamed.SqlArguments;

public class ExternalProvider extends ContentProvider {
	private SqliteHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = ExternalDbHelper.get(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// Null selection and args mean the MIME type depends only on what SqlArguments takes from
		// the URI. An empty where gives a directory type, and a non-empty one gives an item type.
		SqlArguments info = new SqlArguments(uri, null, null);
		if (TextUtils.isEmpty(info.where)) {
			return "vnd.android.cursor.dir/" + info.table;
		} else {
			return "vnd.android.cursor.item/" + info.table;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		SqlArguments info = new SqlArguments(uri, selection, selectionArgs);
		// The two names served match the TABLE_NAME constants of QubeDownloadTable and
		// QubeUpdateTable.
		if ("qube_theme_download_status".equals(info.table) || "qube_app_update_info".equals(info.table)) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables(info.table);
			cursor = builder.query(db, projection, info.where, info.args, null, null, sortOrder);
		} else {
			try {
				throw new NotSupportOperationException("query is not supported");
			} catch (NotSupportOperationException e) {
				e.printStackTrace();
			}
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		try {
			throw new NotSupportOperationException("insert is not supported");
		} catch (NotSupportOperationException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		try {
			throw new NotSupportOperationException("delete is not supported");
		} catch (NotSupportOperationException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		try {
			throw new NotSupportOperationException("update is not supported");
		} catch (NotSupportOperationException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
