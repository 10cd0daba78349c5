/*
 * Serves read-only queries on the downloadsinfo table of the download database. query matches the
 * URI and drops any selection clause on channelId together with its argument. It turns versionCode
 * equality into >= and reads downloadsinfo. If the first row has a downloadTicket, it returns a
 * fresh query that joins that row to tbl_download. If not, it queries downloadsinfo again with the
 * key and arguments parsed by UriInfo. insert, delete and update only log an exception and return
 * null or 0.
 */
package com.tencent.assistant.db.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.assistant.db.helper.DownloadDbHelper;
import com.tencent.assistant.db.helper.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UriInfo;

public class AssistantProvider extends ContentProvider {

	/**
	 * UriMatcher recognises only URIs with this authority. Any other URI yields NO_MATCH and a
	 * null cursor.
	 */
	private static final String PROVIDER = "com.tencent.qqappmarket.hd.provider";
	private static final int DOWNLOADINFO = 1001;

	private static final UriMatcher uriMatcher;
	static {

		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(PROVIDER, "downloadsinfo", DOWNLOADINFO);
		// The bare path and the path with a numeric id map to the same code, so query handles both
		// alike.
		uriMatcher.addURI(PROVIDER, "downloadsinfo/#", DOWNLOADINFO);
		
	}


	private SqliteHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = DownloadDbHelper.get(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		UriInfo uriInfo = new UriInfo(uri, null, null);

		// An empty key gives a collection type, for example
		// "vnd.android.cursor.dir/downloadsinfo". Otherwise it gives the item type.
		return TextUtils.isEmpty(uriInfo.key) ? "vnd.android.cursor.dir/"
				+ uriInfo.firstPathSegment : "vnd.android.cursor.item/"
				+ uriInfo.firstPathSegment;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		Cursor result = null;
		// Fetches the shared helper again if onCreate left the field null.
		if (dbHelper == null)
			dbHelper = DownloadDbHelper.get(getContext());
		UriInfo uriInfo = new UriInfo(uri, selection, selectionArgs);
		int match = uriMatcher.match(uri);

		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			switch (match) {
			case DOWNLOADINFO:
				if ("downloadsinfo".equals(uriInfo.firstPathSegment)) {
					if (!TextUtils.isEmpty(selection)) {
						// Example: "packageName=? and channelId=? and versionCode=?" with args [a,
						// c, 5] becomes "packageName=?  and  versionCode=?" with [a, 5].
						String[][] stripValue = stripClause(selection, selectionArgs, "channelId");
						// Turns "versionCode=?" into "versionCode>=?", so rows at or above the
						// given version match.
						stripValue = rewriteVersionCode(stripValue[0][0], stripValue[1]);
						cursor = db.query("downloadsinfo", projection,
								stripValue[0][0], stripValue[1], null, null, sortOrder);
					} else {
						cursor = db.query("downloadsinfo", projection, null, null,
								null, null, sortOrder);
					}
					if (cursor != null && cursor.moveToFirst()) {
						// Only the first row is inspected. getColumnIndexOrThrow throws when the
						// projection omits downloadTicket. The catch below then returns null.
						String downloadTicket  = cursor.getString(cursor.getColumnIndexOrThrow("downloadTicket"));
						if(!TextUtils.isEmpty(downloadTicket))
						{
							result = db.rawQuery("select * from downloadsinfo as a left outer join tbl_download" +
									" as b on a.downloadTicket = b.id" +
									" where a.downloadTicket = ?", new String[]{downloadTicket});
							// Registers the URI so observers of it are notified when the data
							// changes.
							result.setNotificationUri(getContext().getContentResolver(), uri);
							// Returning here still runs finally, which closes the first cursor but
							// not the returned one.
							return result;
						}
					}
				}
				break;
			default:
				break;
			}

			// no joined result: query the table named by the uri instead
			if (match == DOWNLOADINFO && "downloadsinfo".equals(uriInfo.firstPathSegment)) {
				SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
				qb.setTables("downloadsinfo");
				result = qb.query(db, projection, uriInfo.key, uriInfo.args,
						null, null, sortOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		try {
			// The exception is caught right here, so the caller only gets null.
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
	public int update(Uri uri, ContentValues values, String where,
			String[] selectionArgs) {
		try {
			throw new NotSupportOperationException("update is not supported");
		} catch (NotSupportOperationException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	private String[][] stripClause(String clause, String[] value, String strip)
	{
		String[] args = new String[value == null ? 0 : value.length];
		String strollClause = String.copyValueOf(clause.toCharArray());
		for (int i = 0; i < args.length; i++) {
			args[i] = value[i];
		}
		// Stripping runs only while rewriteEnabled is set and the clause mentions the target
		// column.
		if (rewriteEnabled && strollClause.contains(strip)) {
			// Splits on "and" in any letter case.
			String[] append = strollClause.split("(?i)and");

			for (int index = 0; index < append.length; index++) {
				if (append[index].contains(strip)) {

					append[index] = null;

					// Drops the argument at the same index as the removed clause. This lines up
					// only when every clause before it holds exactly one placeholder, in order.
					if (args.length > index) {
						args[index] = null;
					}
				}
			}

			StringBuilder sb = new StringBuilder();
			for (int index = 0; index < append.length; index++) {

				if (!TextUtils.isEmpty(append[index])) {
					if (sb.length() == 0) {
						sb.append(append[index]);
					} else {
						sb.append(" and " + append[index]);
					}
				}
			}
			strollClause = sb.toString();
			List<String> stringlist = new ArrayList<String>();
			for (int index = 0; index < args.length; index++) {
				// Compacts the array by dropping the nulled slots, plus any empty-string argument.
				if (!TextUtils.isEmpty(args[index])) {
					stringlist.add(args[index]);
				}
			}
			args = new String[stringlist.size()];
			for (int index = 0; index < stringlist.size(); index++) 
			{
				args[index] = stringlist.get(index);
			}
		}
		return new String[][]{{strollClause}, args};
	}
	
	private String[][] rewriteVersionCode(String clause, String[] value)
	{
		String[] args = new String[value.length];
		String strollClause = String.copyValueOf(clause.toCharArray());
		for (int i = 0; i < value.length; i++) {
			args[i] = value[i];
		}
		if (strollClause.contains("versionCode")) {
			// This split matches only lowercase "and", unlike stripClause.
			String[] append = strollClause.split("and");

			for (int index = 0; index < append.length; index++) {
				if (append[index].contains("versionCode")) {

					append[index] = append[index].replace("=", ">=");
				}
			}

			StringBuilder sb = new StringBuilder();
			for (int index = 0; index < append.length; index++) {

				if (!TextUtils.isEmpty(append[index])) {
					// The first piece is appended without a leading " and ".
					if (index == 0) {
						sb.append(append[index]);
					} else {
						sb.append(" and " + append[index]);
					}
				}
			}
			strollClause = sb.toString();
		}
		return new String[][]{{strollClause}, args};
	}
	
	/**
	 * Gates the channelId stripping in stripClause.
	 */
	private static boolean rewriteEnabled = true;

}
